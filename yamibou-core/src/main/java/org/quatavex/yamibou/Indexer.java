package org.quatavex.yamibou;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.util.NCJKAnalyzer;

/**
 * Index updating and searching task which executes in backgroud.
 */
public class Indexer implements Runnable {
    /**
     * Runs queued index updates on one background thread and serves searches against a searcher
     * reloaded after each batch.
     */
    private static final Logger log = Logger.getLogger(Indexer.class);
    /**
     * Delay in milliseconds between the end of one pass and the start of the next.
     */
    public static final long COMMIT_INTERVAL = 1000L;

    private static Indexer INSTANCE = null;

    /**
     * One thread, so passes never overlap; runImpl and doOptimizeNext are never touched by two
     * passes at once.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private IndexSearcher searcher;
    private final ReadWriteLock lockSearcher = new ReentrantReadWriteLock();
    /**
     * Bounded at 1000 containers. put blocks while the queue is full.
     */
    private final ArrayBlockingQueue<AbstractRecordContainer> queue = new ArrayBlockingQueue<AbstractRecordContainer>(1000);
    private volatile boolean doOptimizeNext = false;

    private final String attachmentDir;
    private final String indexDir;

    private Indexer(String indexDir, String attachmentDir) throws IOException {
        this.indexDir = indexDir;
        this.attachmentDir = attachmentDir;

        // IndexSearcherを起動
        searcher = new IndexSearcher(this.indexDir);

        // 一定時間ごとに更新処理を実行
        executor.scheduleWithFixedDelay(this, 0, COMMIT_INTERVAL, TimeUnit.MILLISECONDS);
    }

    /**
     * Starts executor thread.
     * <p>
     * In the first place, this method must be called.
     * </p>
     * 
     * @param indexDir index directory path
     * @param attachmentDir attachment directory path
     * @throws IOException thrown if index directory can not be open
     */
    public static void start(String indexDir, String attachmentDir) throws IOException {
        // Only one instance may exist. A second start throws IllegalArgumentException until stop
        // is called.
        Validate.isTrue(INSTANCE == null);
        INSTANCE = new Indexer(indexDir, attachmentDir);
    }

    /**
     * Returns executor is running.
     * @return is running
     */
    public static boolean isRunning() {
        return INSTANCE != null;
    }

    /**
     * Stops executor thread.
     * @throws IOException thrown if index can not be closed
     * @throws InterruptedException thrown if wait for the index to shutdown is interrupted
     */
    public static void stop() throws IOException, InterruptedException {
        // Waits at most 10 seconds for a running pass, then closes the searcher and clears the
        // instance either way.
        INSTANCE.executor.shutdown();
        // インデックスのシャットダウン待ち
        INSTANCE.executor.awaitTermination(10 * 1000, TimeUnit.MILLISECONDS);
        INSTANCE.searcher.close();
        INSTANCE = null;
    }

    /**
     * Queues record in order to update index.
     * @param record record which will be indexed
     * @return countdown latch object
     */
    public static CountDownLatch queue(AbstractRecord record) {
        Validate.notNull(record);
        AbstractRecordContainer container = new AbstractRecordContainer(record);

        // When the queue is full, an extra pass is submitted so the blocking put below frees up
        // without waiting for the next scheduled tick.
        if (INSTANCE.queue.remainingCapacity() == 0) {
            INSTANCE.executor.execute(INSTANCE);
        }

        // 更新するレコードをキューに挿入
        try {
            // Blocks while the queue is full. Interruption is rethrown unchecked.
            INSTANCE.queue.put(container);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        return container.getLatch();
    }

    /**
     * Queues records in order to update index.
     * @param recordSet collection of records which will be indexed
     * @return countdown latch object
     */
    public static CountDownLatch queue(Collection<AbstractRecord> recordSet) {
        Validate.notNull(recordSet);
        // An empty set is rejected with IllegalArgumentException.
        Validate.isTrue(recordSet.size() > 0);
        AbstractRecordContainer container = new AbstractRecordContainer(recordSet);

        if (INSTANCE.queue.remainingCapacity() == 0) {
            INSTANCE.executor.execute(INSTANCE);
        }

        // 更新するレコードをキューに挿入
        try {
            INSTANCE.queue.put(container);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        return container.getLatch();
    }

    /**
     * Executes text search.
     * @param q query object
     * @param eq excluding query object
     * @param listener hit listener object
     * @param sort sorting order object
     * @return query object
     * @throws IOException thrown if I/O error occurs
     */
    public static Query search(Query q, BooleanQuery eq, Listener listener, Sort sort) throws IOException {
        Validate.notNull(q);
        Validate.notNull(listener);

        BooleanQuery lq;

        // The clone keeps the caller's exclusion query unchanged while q is added. A BooleanQuery
        // holding only MUST_NOT clauses matches nothing, so q as a MUST clause supplies the
        // positive matches.
        if (eq != null) {
            // 除外クエリ用ブーリアンクエリをポジティブなクエリに追加
            lq = (BooleanQuery) eq.clone();
        } else {
            // 新しく空のクエリを生成
            lq = new BooleanQuery();
        }

        // チェックしたいクエリを追加
        lq.add(q, BooleanClause.Occur.MUST);

        // クエリ実行
        Lock lock = INSTANCE.lockSearcher.readLock();

        // The read lock lets searches run together but not during a searcher swap. The listener
        // runs under the lock because Hits loads documents lazily from the searcher.
        try {
            lock.lock();
            listener.invoke(INSTANCE.searcher.search(lq, sort));
        } finally {
            lock.unlock();
        }

        // The returned query holds the exclusions plus q.
        return lq;
    }

    /**
     * Drains everything queued into one batch, so all callers since the last pass share a single
     * writer session.
     */
    private void runImpl() throws IOException {
        // キューからレコードを回収
        List<AbstractRecordContainer> containers = new ArrayList<AbstractRecordContainer>();
        List<AbstractRecord> recordList = new ArrayList<AbstractRecord>();
        queue.drainTo(containers);

        for (AbstractRecordContainer container : containers) {
            if (container.getRecord() != null) {
                recordList.add(container.getRecord());
            }

            if (container.getRecordSet() != null) {
                recordList.addAll(container.getRecordSet());
            }
        }

        // 更新処理実行
        boolean doOptimize = doOptimizeNext;
        Updater u = new Updater(recordList, indexDir, doOptimize);

        // Reset, reload and latch release happen even if the update throws, so waiting callers
        // never hang. The reload comes before release, so a released caller searches an index that
        // contains its batch.
        try {
            u.run();
        } finally {
            // フラグのリセット
            if (doOptimize) {
                doOptimizeNext = false;
            }

            // IndexReaderをリロード
            reloadSearcher();

            // キューのブロックを解除
            for (AbstractRecordContainer container : containers) {
                container.setDone();
            }
        }
    }

    /**
     * The write lock waits for in-flight searches before closing the old searcher.
     */
    private void reloadSearcher() throws IOException {
        Lock lock = lockSearcher.writeLock();

        try {
            // 検索中にsearcherが差し替えられないよう書き込みロックを取る
            lock.lock();

            // searcherの更新
            searcher.close();
            searcher = new IndexSearcher(indexDir);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Optimizes the index.
     * <p>
     * To optimize index, report the request once and the request will be executed in
     * next execution loop.
     * </p>
     */
    public static void optimize() {
        // Consumed by the next pass that has queued records. Because run returns early on an empty
        // queue, optimization waits until something is queued.
        INSTANCE.doOptimizeNext = true;
    }

    /**
     * Returns optimization loop is running.
     * @return optimization is doing
     */
    public static boolean isOptimizing() {
        return INSTANCE.doOptimizeNext;
    }

    @Override
    public void run() {
        try {
            // No records means no writer is opened and no reload happens.
            if (queue.isEmpty()) {
                return;
            }

            // Every Throwable is caught because a scheduleWithFixedDelay task that throws is never
            // run again.
            runImpl();
        } catch (IOException e) {
            // I/Oエラー
            log.fatal("I/O failed", e);
        } catch (Throwable t) {
            // 想定外のエラー
            log.fatal("throwed", t);
        }
    }

    /**
     * Creates text analyzer object.
     * @return analyzer object
     */
    public static Analyzer createAnalyzer() {
        return new NCJKAnalyzer();
    }

    /**
     * Returns attachment files directory path.
     * @return base directory of attachment files
     */
    public static String getAttachmentDir() {
        return INSTANCE.attachmentDir;
    }

    /**
     * Index searching listener interface.
     */
    public interface Listener {
        /**
         * Invokes hit event.
         * @param hits Hits object
         * @throws IOException thrown if I/O error occurs
         */
        public void invoke(Hits hits) throws IOException;
    }
}
