package org.quatavex.yamibou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.lucene.index.IndexWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.RecentPostCache;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.record.TaskStack;
import org.quatavex.yamibou.record.ThreadCache;
import org.quatavex.yamibou.util.AttachmentContent;
import org.quatavex.yamibou.util.LazyList;
import org.quatavex.yamibou.util.save.DumpListFactory;

public class IndexerSearchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startIndexer() throws Exception {
        TestIndex.start(tmp.getRoot());
    }

    @After
    public void stopIndexer() throws Exception {
        TestIndex.stopQuietly();
    }

    private static void write(AbstractRecord... records) throws Exception {
        assertTrue(Indexer.queue(new ArrayList<AbstractRecord>(Arrays.asList(records))).await(30, TimeUnit.SECONDS));
    }

    private static <T extends AbstractRecord> List<UUID> ids(List<T> records) {
        List<UUID> ids = new ArrayList<UUID>();
        for (T r : records) {
            ids.add(r.getId());
        }
        return ids;
    }

    private static ThreadCache thread(UUID rootId) throws Exception {
        Searcher<ThreadCache> st = new Searcher<ThreadCache>();
        st.matches(ThreadCache.F_ROOT_ARTICLE_ID, rootId.toString(), 0, 10);
        assertEquals(1, st.getHitLength());
        return st.getRecordList().get(0);
    }

    private static List<UUID> recentPosts() throws Exception {
        Searcher<RecentPostCache> sr = new Searcher<RecentPostCache>();
        sr.matches("type", AbstractRecord.Implements.RECENT_POST_CACHE.toString(), 0, 10);
        assertEquals(1, sr.getHitLength());
        return sr.getRecordList().get(0).getArticleIdList();
    }

    @Test
    public void queuedRecordsAreSearchableAndCachesFollowUpdates() throws Exception {
        Author alice = TestIndex.author("alice", "secret");
        Article root = TestIndex.article(alice, Status.ACCEPTED, "Please rebuild the Lucene index nightly", TestIndex.day(1), null);
        Article hidden = TestIndex.article(alice, Status.NEW, "rebuild request not yet accepted", TestIndex.day(2), null);
        Article reply = TestIndex.article(alice, Status.COMMENT, "検索が遅いです。索引を作り直してください", TestIndex.day(3), root);
        Article summary = TestIndex.article(alice, Status.SUMMARY, "Summary: nightly rebuild planned", TestIndex.day(4), root);
        Article other = TestIndex.article(alice, Status.ACCEPTED, "Add a dark mode to the board", TestIndex.day(5), null);
        write(alice, root, hidden, reply, summary, other);

        // Latin keyword over thread caches: the NEW article is in no thread.
        Searcher<ThreadCache> st = new Searcher<ThreadCache>();
        st.contains(ThreadCache.F_CACHE, "REBUILD", 0, 10);
        assertEquals(1, st.getHitLength());
        ThreadCache t = st.getRecordList().get(0);
        assertEquals(root.getId(), t.getRootArticleId());
        assertTrue(t.getCache().contains(root.getContent()) && t.getCache().contains(reply.getContent()));
        assertTrue("summary goes last", t.getCache().endsWith(summary.getContent() + "\n"));
        assertEquals(TestIndex.day(4), t.getDate());

        // Japanese keyword, with a full-width space between two words (AND).
        Searcher<Article> sa = new Searcher<Article>();
        sa.contains(Article.F_CONTENT, "検索\u3000作り直", 0, 10);
        assertEquals(Arrays.asList(reply.getId()), ids(sa.getRecordList()));
        Article found = sa.getRecordList().get(0);
        assertEquals(reply.getContent(), found.getContent());
        assertEquals(root.getId(), found.getReferenceArticleId());
        assertEquals(TestIndex.day(3), found.getDate());

        // Exact match on the author name.
        Searcher<Author> sau = new Searcher<Author>();
        sau.matches(Author.F_NAME, "alice", 0, 10);
        assertEquals(Arrays.asList(alice.getId()), ids(sau.getRecordList()));
        assertTrue(sau.getRecordList().get(0).isRawPasswordMatches("secret"));

        // Date range, both ends inclusive.
        Searcher<Article> sd = new Searcher<Article>();
        sd.addRangeLimit(Article.F_DATE, TestIndex.day(2), TestIndex.day(3));
        sd.matches("type", AbstractRecord.Implements.ARTICLE.toString(), 0, 10);
        assertEquals(new HashSet<UUID>(Arrays.asList(hidden.getId(), reply.getId())), new HashSet<UUID>(ids(sd.getRecordList())));

        // Similar search ranks the matching thread first.
        Searcher<ThreadCache> ss = new Searcher<ThreadCache>();
        ss.similars(ThreadCache.F_CACHE, "nightly index rebuild", 0, 10);
        assertEquals(root.getId(), ss.getRecordList().get(0).getRootArticleId());

        // Recent posts: oldest first, NO-status articles left out.
        assertEquals(Arrays.asList(root.getId(), reply.getId(), summary.getId(), other.getId()), recentPosts());

        // Removing the reply updates both caches.
        Remove rm = new Remove();
        rm.setId(reply.getId());
        write(rm);
        assertFalse(thread(root.getId()).getCache().contains(reply.getContent()));
        assertEquals(Arrays.asList(root.getId(), summary.getId(), other.getId()), recentPosts());
        sa.contains(Article.F_CONTENT, "検索", 0, 10);
        assertEquals(0, sa.getHitLength());
    }

    @Test
    public void lazyDumpListServesEveryRecordButCaches() throws Exception {
        Set<UUID> expected = new HashSet<UUID>();
        List<AbstractRecord> stacks = new ArrayList<AbstractRecord>();
        for (String name : new String[] {"a", "b", "c"}) {
            TaskStack s = new TaskStack();
            s.setId(UUID.randomUUID());
            s.setName(name);
            stacks.add(s);
            expected.add(s.getId());
        }
        write(stacks.toArray(new AbstractRecord[0]));

        LazyList<AbstractRecord> list = new LazyList<AbstractRecord>(new DumpListFactory());
        assertEquals(3, list.size()); // the recent-post cache is not dumped
        assertEquals(expected, new HashSet<UUID>(ids(list)));
        assertEquals(Arrays.asList(list.get(1).getId(), list.get(2).getId()), ids(list.subList(1, 3)));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
    }

    @Test
    public void queueRejectsEmptySetAndInvalidRecord() {
        assertThrows(IllegalArgumentException.class, () -> Indexer.queue(Collections.<AbstractRecord>emptyList()));
        Article noContent = new Article();
        noContent.setId(UUID.randomUUID());
        assertThrows(IllegalArgumentException.class, () -> Indexer.queue(noContent));
    }

    @Test
    public void laterQueuedVersionOfRecordWins() throws Exception {
        UUID id = UUID.randomUUID();
        CountDownLatch last = null;
        for (int i = 0; i < 30; i++) {
            TaskStack s = new TaskStack();
            s.setId(id);
            s.setName("v" + i);
            last = Indexer.queue(s);
        }
        assertTrue(last.await(30, TimeUnit.SECONDS));
        assertEquals("v29", new Searcher<TaskStack>().getInstance(id).getName());
    }

    /** Restarts the Indexer on its index with Remove documents added for the given ids. */
    private void addRemoveDocuments(UUID... ids) throws Exception {
        Indexer.stop();
        String index = new File(tmp.getRoot(), "index").getAbsolutePath();
        IndexWriter w = new IndexWriter(index, Indexer.createAnalyzer(), false);
        for (UUID id : ids) {
            Remove r = new Remove();
            r.setId(id);
            w.addDocument(r.getDocument());
        }
        w.close();
        Indexer.start(index, new File(tmp.getRoot(), "attachment").getAbsolutePath());
    }

    @Test
    public void removeDocumentsInIndexAndAttachmentFiles() throws Exception {
        Author bob = TestIndex.author("bob", "pw");
        Article root = TestIndex.article(bob, Status.ACCEPTED, "root", TestIndex.day(1), null);
        Attachment att = new Attachment();
        att.setId(UUID.randomUUID());
        att.setReferenceArticleId(root.getId());
        att.setFilename("a.txt");
        att.setContentType("text/plain");
        addRemoveDocuments(root.getId(), att.getId());

        // A reply to a removed root and an attachment re-using a removed id are written.
        Article reply = TestIndex.article(bob, Status.COMMENT, "reply", TestIndex.day(2), root);
        AttachmentContent.save(att, new byte[] {1});
        write(reply, att);
        assertEquals("reply", new Searcher<Article>().getInstance(reply.getId()).getContent());
        File file = new File(Indexer.getAttachmentDir(), att.getId().toString());
        assertTrue(file.exists());

        // Removing the attachment deletes its file.
        Remove rm = new Remove();
        rm.setId(att.getId());
        write(rm);
        assertFalse(file.exists());
    }
}
