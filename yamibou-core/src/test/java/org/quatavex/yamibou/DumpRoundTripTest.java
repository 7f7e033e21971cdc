package org.quatavex.yamibou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Configuration;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.record.Task;
import org.quatavex.yamibou.record.TaskStack;
import org.quatavex.yamibou.record.ThreadCache;
import org.quatavex.yamibou.util.load.Loader;
import org.quatavex.yamibou.util.save.Saver;

public class DumpRoundTripTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopIndexer() throws Exception {
        TestIndex.stopQuietly();
    }

    private static <T extends AbstractRecord> T load(UUID id) throws Exception {
        T r = new Searcher<T>().getInstance(id);
        assertTrue("missing " + id, r != null);
        return r;
    }

    @Test
    public void savedDumpLoadsIntoFreshIndex() throws Exception {
        TestIndex.start(tmp.newFolder("old"));
        Author bob = TestIndex.author("bob", "pass word");
        Article root = TestIndex.article(bob, Status.RESOLVED, "Fix <login> & \"logout\"\n二行目", TestIndex.day(1), null);
        root.setRemoteAddress("192.0.2.7");
        root.setCookieId("cookie-1");
        Article reply = TestIndex.article(bob, Status.COMMENT, "了解です", TestIndex.day(2), root);
        Attachment att = new Attachment();
        att.setId(UUID.randomUUID());
        att.setReferenceArticleId(root.getId());
        att.setFilename("log.txt");
        att.setFilesize(123);
        att.setContentType("text/plain");
        TaskStack stack = new TaskStack();
        stack.setId(UUID.randomUUID());
        stack.setName("ops");
        stack.setLastPriority(7);
        Task task = new Task();
        task.setId(UUID.randomUUID());
        task.setArticleId(root.getId());
        task.setTaskStackId(stack.getId());
        task.setPriority(7);
        Configuration conf = new Configuration();
        conf.setId(UUID.randomUUID());
        conf.setConfigurationType(Configuration.Type.FORBIDDEN_NAME_REGEX);
        conf.setValue("^admin.*$");
        List<AbstractRecord> all = new ArrayList<AbstractRecord>(Arrays.asList(bob, root, reply, att, stack, task, conf));
        assertTrue(Indexer.queue(all).await(30, TimeUnit.SECONDS));

        File xml = new File(tmp.getRoot(), "dump.xml");
        Saver saver = new Saver();
        saver.dump(xml.getAbsolutePath()).get(60, TimeUnit.SECONDS);
        assertNull(saver.getException());

        Indexer.stop();
        TestIndex.start(tmp.newFolder("new"));
        Loader loader = new Loader();
        loader.parse(xml.getAbsolutePath()).get(60, TimeUnit.SECONDS);
        assertNull(loader.getException());
        TestIndex.flush();

        Author b = load(bob.getId());
        assertEquals("bob", b.getName());
        assertEquals(bob.getPassword(), b.getPassword());
        assertTrue(b.isRawPasswordMatches("pass word"));
        Article r = load(root.getId());
        assertEquals(root.getContent(), r.getContent());
        assertEquals(Status.RESOLVED, r.getStatus());
        assertEquals(root.getDate(), r.getDate());
        assertEquals(bob.getId(), r.getAuthorId());
        assertEquals("192.0.2.7", r.getRemoteAddress());
        assertEquals("cookie-1", r.getCookieId());
        assertEquals(root.getId(), this.<Article>load(reply.getId()).getReferenceArticleId());
        Attachment a = load(att.getId());
        assertEquals(Arrays.asList("log.txt", 123L, "text/plain", root.getId()),
                Arrays.asList(a.getFilename(), a.getFilesize(), a.getContentType(), a.getReferenceArticleId()));
        TaskStack s = load(stack.getId());
        assertEquals(Arrays.asList("ops", 7L), Arrays.asList(s.getName(), s.getLastPriority()));
        Task t = load(task.getId());
        assertEquals(Arrays.asList(root.getId(), stack.getId(), 7L), Arrays.asList(t.getArticleId(), t.getTaskStackId(), t.getPriority()));
        Configuration c = load(conf.getId());
        assertEquals(Configuration.Type.FORBIDDEN_NAME_REGEX, c.getConfigurationType());
        assertEquals("^admin.*$", c.getValue());

        // The loaded articles rebuild the thread cache in the new index.
        Searcher<ThreadCache> st = new Searcher<ThreadCache>();
        st.contains(ThreadCache.F_CACHE, "了解", 0, 10);
        assertEquals(1, st.getHitLength());
        assertEquals(root.getId(), st.getRecordList().get(0).getRootArticleId());
    }

    @Test
    public void loaderClosesFileAfterParseOrError() throws Exception {
        TestIndex.start(tmp.newFolder("idx"));
        File xml = new File(tmp.getRoot(), "in.xml");
        for (String text : new String[] {"<yamibou/>", "<yamibou>"}) {
            Files.write(xml.toPath(), text.getBytes("UTF-8"));
            Loader loader = new Loader();
            loader.parse(xml.getAbsolutePath()).get(60, TimeUnit.SECONDS);
            Field fis = Loader.class.getDeclaredField("fis");
            fis.setAccessible(true);
            assertFalse(text, ((FileInputStream) fis.get(loader)).getFD().valid());
        }
    }
}
