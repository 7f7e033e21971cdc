package org.quatavex.yamibou;

import java.io.File;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.lucene.index.IndexWriter;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.Status;

import static org.junit.Assert.assertTrue;

/** Shared fixture: an empty index made the way config/Initialize makes it, and record builders. */
final class TestIndex {
    private TestIndex() {
    }

    /** Creates an empty index in dir/index and starts the Indexer on it. */
    static void start(File dir) throws Exception {
        String index = dir.getAbsolutePath() + File.separator + "index";
        new IndexWriter(index, Indexer.createAnalyzer(), true).close();
        File attachments = new File(dir, "attachment");
        assertTrue(attachments.mkdir());
        Indexer.start(index, attachments.getAbsolutePath());
    }

    static void stopQuietly() throws Exception {
        if (Indexer.isRunning()) {
            Indexer.stop();
        }
    }

    /** Waits until every record queued before this call is written (the queue is FIFO, one pass at a time). */
    static void flush() throws Exception {
        Remove r = new Remove();
        r.setId(UUID.randomUUID());
        assertTrue(Indexer.queue(r).await(30, TimeUnit.SECONDS));
    }

    static Author author(String name, String rawPassword) {
        Author a = new Author();
        a.setId(UUID.randomUUID());
        a.setName(name);
        a.setRawPassword(rawPassword);
        return a;
    }

    /** Date at whole seconds: the index keeps second resolution. */
    static Date day(int d) {
        return new Date((1200000000L + d * 86400L) * 1000L);
    }

    static Article article(Author by, Status status, String content, Date date, Article parent) {
        Article a = new Article();
        a.setId(UUID.randomUUID());
        a.setAuthorId(by.getId());
        a.setStatus(status);
        a.setContent(content);
        a.setDate(date);
        if (parent != null) {
            a.setReferenceArticleId(parent.getId());
        }
        return a;
    }
}
