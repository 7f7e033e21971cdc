/*
 * Backs a thread page. On GET it turns the requested article into its thread's parent and loads
 * the thread's results. On POST it checks and authorizes a reply, stores it, and updates the
 * thread's statuses and tasks. Both paths read articleId and the posted fields, so these must be
 * set through the setters first. Both also rely on fetchArticle, which swaps article and articleId
 * for the parent when a child is requested. Records are changed only by handing them to
 * Indexer.queue, and tasks are deleted by queuing Remove records.
 */
package org.quatavex.yamibou.nch.respondent;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.Persistent;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.nch.Message;
import org.quatavex.yamibou.nch.PostImpl;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.record.Task;
import org.quatavex.yamibou.record.TaskStack;
import org.quatavex.yamibou.web.Constant;
import org.quatavex.yamibou.web.SearchResult;

public class Thread implements BeforeGettable, Persistent, BeforePostable, PostImpl.PostArticle {
    private static final Logger log = Logger.getLogger(Thread.class);
    private static final String SEND_BACK_RB = "SEND_BACK";
    private static final String SUMMARY_RB = "SUMMARY";
    private String articleId;
    private List<SearchResult> srl;
    private Article article;
    private String persistentId;
    /**
     * Set by beforeGet to the parent's current status name, or by setThreadStatus. beforePost
     * reads it as either one of the two marker strings above or a Status constant name.
     */
    private String threadStatus;

    // Posted
    private String content;
    private FileItem file;
    private String authorName;
    private String password;
    private String authFailed;
    private String authorNameError;
    private String passwordError;
    private String contentError;
    private String maintenanceError;

    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // A missing id gives a 404 before any lookup, so fetchArticle never sees a null articleId.
        if (articleId == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        if (!fetchArticle(response)) {
            return;
        }

        // Reached only when fetchArticle returned true, so article is the thread's parent, never a
        // child.
        srl = new ThreadImpl().getThread(article);
        // Exposes the parent's current status, so getThreadStatus returns a Status name after a
        // GET.
        threadStatus = article.getStatus().name();
    }

    public List<SearchResult> getThread() throws ServletException, IOException {
        return srl;
    }

    @Override
    public String getPersistentId() {
        return persistentId;
    }

    @Override
    public void setPersistentId(String id) {
        this.persistentId = id;
    }

    /**
     * Returns false once it has already sent a 404, so callers must stop at once and not write to
     * the response again. It resolves only one level, going from a child to its referenced
     * article.
     */
    private boolean fetchArticle(HttpServletResponse response) throws IOException, ServletException {
        // 指定された記事をDBから読み出す
        Searcher<Article> sa = new Searcher<Article>();
        try {
            // An id that is not UUID-formatted makes UUID.fromString throw
            // IllegalArgumentException, which the catch below turns into a ServletException rather
            // than a 404.
            article = sa.getInstance(UUID.fromString(articleId));
            if (article == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return false;
            }
            // もし指定された記事がコメントだったら、親記事にする
            if (article.getStatus().getThreadCache() != Status.ThreadCache.CHILD) {
                return true;
            }
            UUID id = article.getReferenceArticleId();
            article = sa.getInstance(id);
            if (article != null) {
                // articleId is rewritten to the parent id so that the redirect and the task
                // searches in beforePost use the thread root and not the child.
                articleId = id.toString();
                return true;
            }
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return false;
        } catch (IllegalArgumentException e) {
            throw new ServletException(e);
        }
    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (articleId == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        // postImpl is created before validation because verifyPost needs it for authorize, and it
        // later receives the file and the new article.
        PostImpl postImpl = new PostImpl(request, response);
        // Checks run before fetchArticle, so a rejected post does no database reads and leaves the
        // error fields set for the redirected page.
        if (!verifyPost(postImpl)) {
            // TODO:メッセージを埋め込む
            response.sendRedirect(request.getRequestURI());
            return;
        }

        if (!fetchArticle(response)) {
            return;
        }
        // この記事を参照する新規記事があったらコメントに修正する。
        Searcher<Article> sa = new Searcher<Article>();
        // The range 0 to Integer.MAX_VALUE asks for every article that refers to the parent,
        // without paging.
        sa.matches("refArticleid", article.getId().toString(), 0, Integer.MAX_VALUE);
        for (Article a : sa.getRecordList()) {
            // Only NEW replies are downgraded to COMMENT, and each changed one is queued for
            // reindexing.
            if (a.getStatus() == Status.NEW) {
                a.setStatus(Status.COMMENT);
                Indexer.queue(a);
            }
        }

        Article a = new Article();
        a.setContent(getContent());
        a.setReferenceArticleId(article.getId());

        // スレッドを送り返すなら、コメントより優先して送り返す
        if (SEND_BACK_RB.equals(threadStatus)) {
            a.setStatus(Status.CONFIDENTIAL); // スレッドを送る
            // 概略にするなら、別に親記事の状態は変化しない
        } else if (SUMMARY_RB.equals(threadStatus)) {
            a.setStatus(Status.SUMMARY); // スレッドの概略にする。
        } else {
            a.setStatus(Status.COMMENT);
            try {
                // コメント
                Status ts = Status.valueOf(threadStatus);
                // The parent is queued only when its status actually changes, which avoids a
                // needless reindex.
                if (article.getStatus() != ts) {
                    article.setStatus(ts);
                    Indexer.queue(article);
                }
            } catch (IllegalArgumentException e) {
                log.error(this.getClass().getCanonicalName() + "#beforePost", e);
            }
        }

        // The uploaded file is optional, and postImpl gets it only when one was posted.
        if (this.file != null) {
            postImpl.setFile(this.file);
        }
        // The reply is posted before the task cleanup, so it is stored even if the TaskStack
        // lookup below throws.
        postImpl.post(a);

        // 状態に関わらずこの記事に関係する既存のタスク・概略タスクを削除する。
        // この記事に関するタスク
        Searcher<Task> st = new Searcher<Task>();
        // articleId now holds the parent id, so this finds tasks on the thread root.
        st.matches("articleId", articleId, 0, Integer.MAX_VALUE);
        for (Task t : st.getRecordList()) {
            Remove r = new Remove();
            r.setId(t.getId());
            Indexer.queue(r);
        }
        // この記事に関するコメントに関するタスク
        for (Article reply : sa.getRecordList()) {
            st.matches("articleId", reply.getId().toString(), 0, Integer.MAX_VALUE);
            for (Task t : st.getRecordList()) {
                Remove r = new Remove();
                r.setId(t.getId());
                Indexer.queue(r);
            }
        }
        if (SEND_BACK_RB.equals(threadStatus)) {
            // 送り返しタスクを作る
            Searcher<TaskStack> sts = new Searcher<TaskStack>();
            // The send-back stack must already exist under a fixed id. If it is missing, the post
            // has already been made but no task is created, and the request fails.
            TaskStack ts = sts.getInstance(Constant.SENDBACK_TASKSTACK_ID);
            if (ts == null) {
                throw new ServletException("Not initialized.");
            }
            Task t = new Task();
            t.setArticleId(article.getId());
            t.setId(UUID.randomUUID());
            // The new task takes the priority one above the stack's last one, and the stack
            // records it: a last priority of 5 gives the task 6, and the stack then stores 6.
            t.setPriority(ts.getLastPriority() + 1);
            ts.setLastPriority(ts.getLastPriority() + 1);
            t.setTaskStackId(ts.getId());
            Indexer.queue(ts);
            Indexer.queue(t);
        }

        // The redirect uses the resolved parent id, so a reply to a comment lands on its thread.
        response.sendRedirect("posted.jsp?id=" + articleId);
    }

    /**
     * Returns true only when no maintenance is running, all three fields are non-blank and within
     * their limits, and authorize reports neither BAD_NAME nor BAD_PASSWORD.
     */
    public boolean verifyPost(PostImpl postImpl) throws IOException, ServletException {
        boolean isError = false;
        Message.Resource mres = new Message.Resource(Locale.JAPANESE);

        // Every message is reset first, so a call never shows errors left over from an earlier
        // check.
        setAuthFailed("");
        setAuthorNameError("");
        setPasswordError("");
        setContentError("");
        setMaintenanceError("");

        // During index optimization the post is refused at once, and no field checks are made.
        if (Indexer.isOptimizing()) {
            setMaintenanceError("<p>" +
                    mres.getString(Message.UNDER_MAINTENANCE) + "</p>");
            return false;
        }

        // All three fields are checked before returning so every error shows together; for
        // example, blank content plus a too-long name sets both contentError and authorNameError.
        if (StringUtils.isBlank(getContent())) {
            setContentError(mres.getString(Message.EMPTY_CONTENT));
            isError = true;
        } else if (getContent().length() > org.quatavex.yamibou.nch.Constant.MAX_CONTENT_LENGTH) {
            setContentError(mres.getString(Message.TOO_LONG_CONTENT));
            isError = true;
        }
        if (StringUtils.isBlank(getAuthorName())) {
            setAuthorNameError(mres.getString(Message.EMPTY_NAME));
            isError = true;
        } else if (getAuthorName().length() > org.quatavex.yamibou.nch.Constant.MAX_NAME_LENGTH) {
            setAuthorNameError(mres.getString(Message.TOO_LONG_NAME));
            isError = true;
        }
        if (StringUtils.isBlank(getPassword())) {
            setPasswordError(mres.getString(Message.EMPTY_PASSWORD));
            isError = true;
        } else if (getPassword().length() > org.quatavex.yamibou.nch.Constant.MAX_PASSWORD_LENGTH) {
            setPasswordError(mres.getString(Message.TOO_LONG_PASSWORD));
            isError = true;
        }
        // authorize runs only when the fields are valid, so blank or oversized credentials are
        // never sent to it.
        if (isError) {
            return false;
        }
        switch (postImpl.authorize(getAuthorName(), getPassword())) {
            case BAD_NAME:
                setAuthFailed(mres.getString(Message.BAD_NAME));
                return false;

            case BAD_PASSWORD:
                setAuthFailed(mres.getString(Message.BAD_PASSWORD));
                return false;

            // Any result other than the two named failures counts as authorized.
            default:
                break;
        }
        return true;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public FileItem getFile() {
        return file;
    }

    public void setFile(FileItem file) {
        this.file = file;
    }

    public String getAuthFailed() {
        return authFailed;
    }

    public void setAuthFailed(String authFailed) {
        this.authFailed = authFailed;
    }

    public String getAuthorNameError() {
        return authorNameError;
    }

    public void setAuthorNameError(String authorNameError) {
        this.authorNameError = authorNameError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
    }

    public String getContentError() {
        return contentError;
    }

    public void setContentError(String contentError) {
        this.contentError = contentError;
    }

    public String getMaintenanceError() {
        return maintenanceError;
    }

    public void setMaintenanceError(String maintenanceError) {
        this.maintenanceError = maintenanceError;
    }

    /**
     * These three getters expose the same limits that verifyPost enforces, so a page can show or
     * apply them.
     */
    public int getMaxNameLength() {
        return org.quatavex.yamibou.nch.Constant.MAX_NAME_LENGTH;
    }

    public int getMaxPasswordLength() {
        return org.quatavex.yamibou.nch.Constant.MAX_PASSWORD_LENGTH;
    }

    public int getMaxContentLength() {
        return org.quatavex.yamibou.nch.Constant.MAX_CONTENT_LENGTH;
    }

    public void setThreadStatus(String threadStatus) {
        this.threadStatus = threadStatus;
    }

    public String getThreadStatus() {
        return threadStatus;
    }
}
