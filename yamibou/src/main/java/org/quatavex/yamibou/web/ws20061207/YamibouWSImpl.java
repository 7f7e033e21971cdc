/*
 * Exposes web-service operations over an indexed store of articles, tasks, task stacks,
 * attachments, authors and configurations. Each read builds a fresh Searcher on the indexer that
 * Context returns for the subclass-supplied WebServiceContext, and copies the hits into wrapper
 * objects for transport. Writes and deletions are never applied here directly: new records, or
 * Remove records carrying only an id, go to LogIndexer.queue, either singly or as one set so
 * related removals are queued together. Every IOException from the search layer is rethrown as a
 * RemoteException. Only createAuthor and await block on the value that queue returns.
 */
package org.quatavex.yamibou.web.ws20061207;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;

import org.apache.commons.lang.Validate;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Configuration;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.record.Task;
import org.quatavex.yamibou.record.TaskStack;
import org.quatavex.yamibou.record.ThreadCache;
import org.quatavex.yamibou.util.SearchUtils;
import org.quatavex.yamibou.web.Constant;
import org.quatavex.yamibou.web.Context;

/**
 * Subclasses bind this to a concrete endpoint by supplying the context; every method looks the
 * context up again instead of caching it, so each call uses the current request's context.
 */
public abstract class YamibouWSImpl {
    /**
     * Per-request context, used both to find the indexer and, in postArticle, to reach the
     * underlying servlet request.
     */
    protected abstract WebServiceContext getWebServiceContext();

    /**
     * Builds the article from the wrapper and queues it without awaiting the queue result, so a
     * search made right after this returns may not see it yet.
     */
    public void setArticle(ArticleWrapper article) throws RemoteException {
        Validate.notNull(article);
        LogIndexer.queue(article.createArticle(), getWebServiceContext());
    }

    /**
     * Returns articles whose status is NEW and that no task references. Because results are
     * collected in a HashSet, the output order follows hash iteration, not search order.
     */
    public ArticleWrapper[] getNewArrivalArticleList() throws RemoteException {
        Set<Article> as = new HashSet<Article>();
        Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            // Offset 0 with length Integer.MAX_VALUE asks for every hit; the same pattern recurs
            // throughout the class.
            sa.matches("status", Status.NEW.name(), 0, Integer.MAX_VALUE);
            for (int i = 0; i < sa.getRecordList().size(); i++) {
                Article a = sa.getRecordList().get(i);
                // The one task searcher is reused for every article and its hit count is read
                // right after each call. A length of 1 is enough because only whether any hit
                // exists matters.
                st.matches("articleId", a.getId().toString(), 0, 1);
                if (st.getHitLength() == 0)
                    as.add(a);
            }
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        // A set has no index, so the array slot is advanced by hand while iterating.
        ArticleWrapper[] awa = new ArticleWrapper[as.size()];
        int i = 0;
        for (Article a : as) {
            awa[i] = new ArticleWrapper(Context.getIndexer(getWebServiceContext()), a);
            i++;
        }
        return awa;
    }

    /**
     * Queues the task stack built from the wrapper, without waiting for indexing.
     */
    public void setTaskStack(TaskStackWrapper taskStack) throws RemoteException {
        Validate.notNull(taskStack);
        LogIndexer.queue(taskStack.createTaskStack(), getWebServiceContext());
    }

    /**
     * Collects a Remove for every task and every attachment that points at the article, plus one
     * for the article itself, and queues them as a single set. Articles that reference this one as
     * their root are not searched for and stay in place.
     */
    public void removeArticle(UUIDWrapper articleId) throws RemoteException {
        Validate.notNull(articleId);
        Set<AbstractRecord> docSet = new HashSet<AbstractRecord>();
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            st.matches("articleId", articleId.toUUID().toString(), 0, Integer.MAX_VALUE);
            for (Task t : st.getRecordList()) {
                Remove r = new Remove();
                r.setId(t.getId());
                docSet.add(r);
            }
            for (Attachment a : getAttachmentList(articleId)) {
                Remove r = new Remove();
                r.setId(a.getId());
                docSet.add(r);
            }
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        Remove r = new Remove();
        r.setId(articleId.toUUID());
        docSet.add(r);

        if (!docSet.isEmpty())
            LogIndexer.queue(docSet, getWebServiceContext());
    }

    /**
     * Removes every task whose taskStackId matches, together with the stack itself, in one queued
     * set. A stack with no tasks still gets its own removal queued.
     */
    public void removeTaskStack(UUIDWrapper taskStackId) throws RemoteException {
        Validate.notNull(taskStackId);
        Set<AbstractRecord> docSet = new HashSet<AbstractRecord>();
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            st.matches("taskStackId", taskStackId.toUUID().toString(), 0, Integer.MAX_VALUE);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        for (Task t : st.getRecordList()) {
            Remove r = new Remove();
            r.setId(t.getId());
            docSet.add(r);
        }
        Remove r = new Remove();
        r.setId(taskStackId.toUUID());
        docSet.add(r);
        LogIndexer.queue(docSet, getWebServiceContext());
    }

    /**
     * Lists every task stack except the fixed send-back stack.
     */
    public TaskStackWrapper[] getTaskStackList() throws RemoteException {
        Searcher<TaskStack> sts = new Searcher<TaskStack>(Context.getIndexer(getWebServiceContext()));
        // The exclusion is registered before the search runs so that it applies to that search.
        sts.addExclude("id", Constant.SENDBACK_TASKSTACK_ID.toString());
        try {
            sts.matches("type", AbstractRecord.Implements.TASK_STACK.toString(), 0, Integer.MAX_VALUE);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        TaskStackWrapper[] twa = new TaskStackWrapper[sts.getRecordList().size()];
        for (int i = 0; i < sts.getRecordList().size(); i++) {
            twa[i] = new TaskStackWrapper(sts.getRecordList().get(i));
        }
        return twa;
    }

    /**
     * Keeps at most one task per article: every other indexed task with the same articleId is
     * removed, and the new task is queued in the same set. For example, if article A has tasks T1
     * and T2 and T1 is set again, the set holds Remove(T2) and the new T1; T1 is skipped because
     * it is being rewritten.
     */
    public void setTask(TaskWrapper task) throws RemoteException {
        Validate.notNull(task);
        Set<AbstractRecord> docSet = new HashSet<AbstractRecord>();
        Task t = task.createTask();
        {
            Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
            try {
                st.matches("articleId", t.getArticleId().toString(), 0, Integer.MAX_VALUE);
                for (Task t2 : st.getRecordList()) {
                    // Removing a task with the incoming id would place a Remove for that id in the
                    // same set as its replacement, so it is skipped.
                    if (t2.getId().equals(t.getId()))
                        continue;
                    Remove r = new Remove();
                    r.setId(t2.getId());
                    docSet.add(r);
                }
            } catch (IOException e) {
                throw new RemoteException("IOException", e);
            }
        }
        docSet.add(t);
        LogIndexer.queue(docSet, getWebServiceContext());
    }

    /**
     * Returns all tasks in the given stack, in the order the searcher yields them.
     */
    public TaskWrapper[] getTaskList(UUIDWrapper taskStackId) throws RemoteException {
        Validate.notNull(taskStackId);
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            st.matches("taskStackId", taskStackId.toUUID().toString(), 0, Integer.MAX_VALUE);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        TaskWrapper[] twa = new TaskWrapper[st.getRecordList().size()];
        for (int i = 0; i < st.getRecordList().size(); i++) {
            twa[i] = new TaskWrapper(st.getRecordList().get(i));
        }
        return twa;
    }

    /**
     * Returns the articles referenced by the stack's tasks, ordered by task priority. Tasks whose
     * article can no longer be found are skipped, so the array can be shorter than the task list.
     */
    public ArticleWrapper[] getTaskedArticle(UUIDWrapper taskStackId) throws RemoteException {
        Validate.notNull(taskStackId);
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            st.matches("taskStackId", taskStackId.toUUID().toString(), 0, Integer.MAX_VALUE);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        List<Task> tl = new ArrayList<Task>();
        for (int i = 0; i < st.getRecordList().size(); i++) {
            tl.add(st.getRecordList().get(i));
        }
        // highest priority first
        Collections.sort(tl, new Comparator<Task>() {
            // The sign of right minus left is mapped to 1, 0 or -1, so a larger priority sorts
            // first. For example, left 2 and right 5 give a difference of 3 and a result of 1,
            // which places left after right.
            public int compare(Task left, Task right) {
                long diff = right.getPriority() - left.getPriority();
                if (diff > 0L)
                    return 1;
                if (diff == 0L)
                    return 0;
                return -1;
            }
        });
        List<ArticleWrapper> awl = new ArrayList<ArticleWrapper>();
        Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));

        try {
            for (int i = 0; i < tl.size(); i++) {
                Task task = tl.get(i);
                // getInstance yields null for an id that is not indexed, which is how a deleted
                // article is detected.
                Article article = sa.getInstance(task.getArticleId());
                if (article != null)
                    awl.add(new ArticleWrapper(Context.getIndexer(getWebServiceContext()), article));
            }
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        return awl.toArray(new ArticleWrapper[0]);
    }

    /**
     * Returns the root article together with every article whose refArticleid is the root's id,
     * sorted oldest first. If the root is missing, the call fails even when replies exist.
     */
    public ArticleWrapper[] getThread(UUIDWrapper rootArticleId) throws RemoteException {
        Validate.notNull(rootArticleId);
        UUID uuid = rootArticleId.toUUID();
        Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
        try {
            sa.matches("refArticleid", uuid.toString(), 0, Integer.MAX_VALUE);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        List<Article> al = new ArrayList<Article>();
        for (int i = 0; i < sa.getRecordList().size(); i++) {
            al.add(sa.getRecordList().get(i));
        }
        try {
            sa.matches("id", uuid.toString(), 0, 1);
            Article a = sa.getInstance(uuid);
            if (a == null)
                throw new RemoteException("no such ID article");
            al.add(a);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        // Sorting by date ascending puts the thread in posting order, whatever order the two
        // searches returned.
        Collections.sort(al, new Comparator<Article>() {
            public int compare(Article left, Article right) {
                return left.getDate().compareTo(right.getDate());
            }
        });
        ArticleWrapper[] awa = new ArticleWrapper[al.size()];
        for (int i = 0; i < al.size(); i++)
            awa[i] = new ArticleWrapper(Context.getIndexer(getWebServiceContext()), al.get(i));
        return awa;
    }

    /**
     * Finds all attachments whose attachmentRefArticleid equals the article id. IOException is
     * left for the callers, which wrap it themselves.
     */
    private List<Attachment> getAttachmentList(UUIDWrapper articleId) throws IOException {
        Searcher<Attachment> sat = new Searcher<Attachment>(Context.getIndexer(getWebServiceContext()));
        sat.matches("attachmentRefArticleid", articleId.toUUID().toString(), 0, Integer.MAX_VALUE);
        return sat.getRecordList();
    }

    /**
     * Returns lightweight abstracts of an article's attachments, one wrapper per attachment, in
     * search order.
     */
    public AttachmentAbstractWrapper[] getAttachmentAbstract(UUIDWrapper articleId)
            throws RemoteException {
        Validate.notNull(articleId);
        try {
            List<Attachment> al = getAttachmentList(articleId);
            AttachmentAbstractWrapper[] awa = new AttachmentAbstractWrapper[al.size()];
            for (int i = 0; i < al.size(); i++)
                awa[i] = new AttachmentAbstractWrapper(al.get(i));
            return awa;
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
    }

    /**
     * Runs a full-text search, or a similarity search when isSimilar is set, over the thread
     * caches' cache field, optionally limited by threadDate. Each hit is returned as a summary of
     * its root article. Paging is done by the searcher, and the hit length reported is the
     * searcher's total, not the page size.
     */
    public SearchResultWrapper searchThread(String keyword, boolean isSimilar, int offset, int length, Date rangeLower,
            Date rangeHigher) throws RemoteException {
        Validate.notNull(keyword);
        Searcher<ThreadCache> st = new Searcher<ThreadCache>(Context.getIndexer(getWebServiceContext()));

        // The range limit is added only when at least one bound is given; a null bound is passed
        // through as is, which leaves that side of the range open to the searcher.
        if (rangeLower != null || rangeHigher != null) {
            st.addRangeLimit("threadDate", rangeLower, rangeHigher);
        }

        try {
            if (isSimilar)
                st.similars("cache", keyword, offset, length);
            else
                st.contains("cache", keyword, offset, length);
            List<ArticleWrapper> law = new ArrayList<ArticleWrapper>();
            Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
            for (ThreadCache t : st.getRecordList()) {
                // Each cache hit only names its root article, so the article is fetched by id and
                // then reduced to a summary before wrapping.
                Article summary = SearchUtils.getSummary(Context.getIndexer(getWebServiceContext()), sa
                        .getInstance(t.getRootArticleId()));
                law.add(new ArticleWrapper(Context.getIndexer(getWebServiceContext()), summary));
            }
            SearchResultWrapper sr = new SearchResultWrapper();
            sr.setArticleList(law.toArray(new ArticleWrapper[0]));
            sr.setHitLength(st.getHitLength());
            sr.setOffset(offset);
            return sr;
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
    }

    /**
     * Same paging and date-range handling as searchThread, but applied directly to the article
     * content field, and full articles are returned rather than summaries.
     */
    public SearchResultWrapper searchArticle(String keyword, boolean isSimilar, int offset, int length, Date rangeLower,
            Date rangeHigher) throws RemoteException {
        Validate.notNull(keyword);
        Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
        if (rangeLower != null || rangeHigher != null) {
            sa.addRangeLimit("date", rangeLower, rangeHigher);
        }
        try {
            if (isSimilar)
                sa.similars("content", keyword, offset, length);
            else
                sa.contains("content", keyword, offset, length);
            List<ArticleWrapper> law = new ArrayList<ArticleWrapper>();
            for (Article a : sa.getRecordList())
                law.add(new ArticleWrapper(Context.getIndexer(getWebServiceContext()), a));
            SearchResultWrapper sr = new SearchResultWrapper();
            sr.setArticleList(law.toArray(new ArticleWrapper[0]));
            sr.setHitLength(sa.getHitLength());
            sr.setOffset(offset);
            return sr;
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
    }

    /**
     * Works in two stages. First every author whose tokenized name matches is collected without
     * paging. Then articles whose authorId is any of those ids are searched, and offset, length
     * and the date range apply only to this second stage.
     */
    public SearchResultWrapper searchAuthorName(String keyword, boolean isSimilar, int offset, int length,
            Date rangeLower, Date rangeHigher) throws RemoteException {
        Validate.notNull(keyword);
        try {
            Searcher<Author> sau = new Searcher<Author>(Context.getIndexer(getWebServiceContext()));
            if (isSimilar)
                sau.similars("authorNameTokenized", keyword, 0, Integer.MAX_VALUE);
            else
                sau.contains("authorNameTokenized", keyword, 0, Integer.MAX_VALUE);
            Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
            if (rangeLower != null || rangeHigher != null) {
                sa.addRangeLimit("date", rangeLower, rangeHigher);
            }
            Set<String> aidSet = new HashSet<String>();
            for (Author a : sau.getRecordList()) {
                aidSet.add(a.getId().toString());
            }
            sa.matches("authorId", aidSet, offset, length);
            List<ArticleWrapper> law = new ArrayList<ArticleWrapper>();
            for (Article a : sa.getRecordList()) {
                law.add(new ArticleWrapper(Context.getIndexer(getWebServiceContext()), a));
            }
            SearchResultWrapper sr = new SearchResultWrapper();
            sr.setArticleList(law.toArray(new ArticleWrapper[0]));
            sr.setHitLength(sa.getHitLength());
            sr.setOffset(offset);
            return sr;
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
    }

    /**
     * Posts an article after checking the author by exact name and raw password. Failures are
     * reported through the result type rather than exceptions, except when a root article id is
     * given but does not exist.
     */
    public PostResult postArticle(UUIDWrapper rootArticleId, String authorName, String password, Status status,
            String content) throws RemoteException {
        Validate.notNull(authorName);
        Validate.notNull(password);
        Validate.notNull(status);
        Validate.notNull(content);

        PostResult result = new PostResult();
        // The result starts with the null wrapper id, so the NO_AUTHOR and BAD_PASSWORD returns
        // carry it instead of a real article id.
        result.setArticleId(UUIDWrapper.nullUUID);

        Searcher<Author> sau = new Searcher<Author>(Context.getIndexer(getWebServiceContext()));
        try {
            sau.matches("authorName", authorName, 0, 1);
            if (sau.getHitLength() == 0) {
                result.setType(PostResult.Type.NO_AUTHOR);
                return result;
            }
            // Only the first author with this name is checked, since the search asked for at most
            // one hit.
            Author author = sau.getRecordList().get(0);
            if (!author.isRawPasswordMatches(password)) {
                result.setType(PostResult.Type.BAD_PASSWORD);
                return result;
            }
            Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
            // A null root means the post starts a new thread; a non-null root must already be
            // indexed and is then stored as the reference id.
            if (rootArticleId != null) {
                Article rootArticle = sa.getInstance(rootArticleId.toUUID());
                if (rootArticle == null) {
                    throw new RemoteException("Bad root article ID");
                }
            }
            Article newArticle = new Article();
            newArticle.setAuthorId(author.getId());
            newArticle.setContent(content);
            newArticle.setDate(new Date());
            newArticle.setId(UUID.randomUUID());
            // The client address is taken from the servlet request that the JAX-WS runtime stores
            // in the message context under this key.
            HttpServletRequest req = (HttpServletRequest) getWebServiceContext().getMessageContext().get(
                    "javax.xml.ws.servlet.request");
            newArticle.setRemoteAddress(req.getRemoteAddr());
            newArticle.setCookieId(new UUID(0, 0).toString());
            if (rootArticleId != null) {
                newArticle.setReferenceArticleId(rootArticleId.toUUID());
            }
            newArticle.setStatus(status);

            // The article is queued without awaiting the result, so the returned id is valid at
            // once but the article may not yet be searchable.
            LogIndexer.queue(newArticle, getWebServiceContext());

            result.setArticleId(new UUIDWrapper(newArticle.getId()));
            result.setType(PostResult.Type.OK);
            return result;
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
    }

    /**
     * Changes an article's status and queues the whole article again, but only when the status
     * really differs, so repeated calls with the same status queue nothing.
     */
    public void setArticleStatus(UUIDWrapper articleId, Status status) throws RemoteException {
        Validate.notNull(articleId);
        Validate.notNull(status);
        Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
        try {
            Article article = sa.getInstance(articleId.toUUID());
            if (article == null) {
                throw new RemoteException("Bad article ID");
            }
            if (article.getStatus() != status) {
                article.setStatus(status);
                LogIndexer.queue(article, getWebServiceContext());
            }
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
    }

    /**
     * Returns every task that references the given article.
     */
    public TaskWrapper[] getArticleTaskList(UUIDWrapper articleId) throws RemoteException {
        Validate.notNull(articleId);
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            st.matches("articleId", articleId.toUUID().toString(), 0, Integer.MAX_VALUE);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        TaskWrapper[] twa = new TaskWrapper[st.getRecordList().size()];
        for (int i = 0; i < st.getRecordList().size(); i++) {
            twa[i] = new TaskWrapper(st.getRecordList().get(i));
        }
        return twa;
    }

    /**
     * Lists every record of the configuration type.
     */
    public ConfigurationWrapper[] getConfigurationList() throws RemoteException {
        Searcher<Configuration> sc = new Searcher<Configuration>(Context.getIndexer(getWebServiceContext()));
        try {
            sc.matches("type", AbstractRecord.Implements.CONFIGURATION.toString(), 0, Integer.MAX_VALUE);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        ConfigurationWrapper[] cwa = new ConfigurationWrapper[sc.getHitLength()];
        for (int i = 0; i < sc.getRecordList().size(); i++) {
            cwa[i] = new ConfigurationWrapper(sc.getRecordList().get(i));
        }
        return cwa;
    }

    /**
     * Queues the configuration built from the wrapper, without waiting for indexing.
     */
    public void setConfiguration(ConfigurationWrapper cw) throws RemoteException {
        Validate.notNull(cw);
        LogIndexer.queue(cw.createConfiguration(), getWebServiceContext());
    }

    /**
     * Creates an author only if no author with this name exists yet, returning false otherwise.
     * After queueing, it waits for indexing and searches again with length 2, so that another
     * author created with the same name at the same time shows up as a second hit.
     */
    public boolean createAuthor(String name, String password) throws RemoteException {
        Validate.notNull(name);
        Validate.notNull(password);
        Searcher<Author> sau = new Searcher<Author>(Context.getIndexer(getWebServiceContext()));
        try {
            sau.matches("authorName", name, 0, 1);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        if (sau.getHitLength() > 0)
            return false;
        Author a = new Author();
        UUID aid = UUID.randomUUID();
        a.setId(aid);
        a.setName(name);
        a.setRawPassword(password);
        try {
            // Awaiting the queue result is what makes the new author visible to the search that
            // follows it; the second search would be meaningless without it.
            LogIndexer.queue(a, getWebServiceContext()).await();
            sau.matches("authorName", name, 0, 2);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        } catch (InterruptedException e) {
            throw new RemoteException("InterruptedException", e);
        }
        // more than one author with the new name: undo the creation
        if (sau.getHitLength() > 1) {
            Remove r = new Remove();
            r.setId(aid);
            LogIndexer.queue(r, getWebServiceContext());
            return false;
        }
        return true;
    }

    /**
     * Queues removal of the given id without checking that it exists or that it is a
     * configuration.
     */
    public void removeConfigration(UUIDWrapper configurationId) throws RemoteException {
        Validate.notNull(configurationId);
        Remove r = new Remove();
        r.setId(configurationId.toUUID());
        LogIndexer.queue(r, getWebServiceContext());
    }

    /**
     * Returns summaries of ACCEPTED articles for which neither the article nor any of its direct
     * replies is referenced by a task. For example, if A has replies B and C and some task
     * references C, then A is left out.
     */
    public ArticleWrapper[] getUntaskedArticleList() throws RemoteException {
        Set<Article> as = new HashSet<Article>();
        Searcher<Article> sa = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
        Searcher<Article> sa2 = new Searcher<Article>(Context.getIndexer(getWebServiceContext()));
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            sa.matches("status", Status.ACCEPTED.name(), 0, Integer.MAX_VALUE);
            for (int i = 0; i < sa.getRecordList().size(); i++) {
                Article a = sa.getRecordList().get(i);
                sa2.matches("refArticleid", a.getId().toString(), 0, Integer.MAX_VALUE);
                Set<String> threadIdSet = new HashSet<String>();
                threadIdSet.add(a.getId().toString());
                for (Article a2 : sa2.getRecordList()) {
                    threadIdSet.add(a2.getId().toString());
                }
                // Matching against the set finds a task referencing any id of the thread; length 1
                // suffices since only the hit count is read.
                st.matches("articleId", threadIdSet, 0, 1);
                if (st.getHitLength() == 0)
                    as.add(SearchUtils.getSummary(Context.getIndexer(getWebServiceContext()), a));
            }
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        ArticleWrapper[] awa = new ArticleWrapper[as.size()];
        int i = 0;
        for (Article a : as) {
            awa[i] = new ArticleWrapper(Context.getIndexer(getWebServiceContext()), a);
            i++;
        }
        return awa;
    }

    /**
     * Removes the tasks attached to an article but keeps the article itself; when no task exists,
     * nothing is queued.
     */
    public void removeArticleTask(UUIDWrapper articleId) throws RemoteException {
        Validate.notNull(articleId);
        Set<AbstractRecord> docSet = new HashSet<AbstractRecord>();
        Searcher<Task> st = new Searcher<Task>(Context.getIndexer(getWebServiceContext()));
        try {
            st.matches("articleId", articleId.toUUID().toString(), 0, Integer.MAX_VALUE);
            for (Task t : st.getRecordList()) {
                Remove r = new Remove();
                r.setId(t.getId());
                docSet.add(r);
            }
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
        if (!docSet.isEmpty())
            LogIndexer.queue(docSet, getWebServiceContext());
    }

    /**
     * Fetches the task stack stored under the fixed send-back id; a missing stack is reported as
     * uninitialized, wrapped through the IOException handler like the other not-found errors.
     */
    public TaskStackWrapper getSendBackTaskStack() throws RemoteException {
        Searcher<TaskStack> sts = new Searcher<TaskStack>(Context.getIndexer(getWebServiceContext()));
        try {
            TaskStack ts = sts.getInstance(Constant.SENDBACK_TASKSTACK_ID);
            if (ts == null)
                throw new RemoteException("Not initialized.");
            return new TaskStackWrapper(ts);
        } catch (IOException e) {
            throw new RemoteException("IOException", e);
        }
    }

    /**
     * Blocks the caller until the indexer has processed the removal queued here. Interruption
     * while waiting is reported as a RemoteException.
     */
    public void await() throws RemoteException {
        // queue a removal of the null id and wait until the indexer has processed it
        Remove r = new Remove();
        r.setId(new UUID(0, 0));
        try {
            LogIndexer.queue(r, getWebServiceContext()).await();
        } catch (InterruptedException e) {
            throw new RemoteException("InterruptedException", e);
        }
    }
}
