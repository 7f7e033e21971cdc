/*
 * Applies one batch of queued records to the Lucene index and rebuilds the cache documents derived
 * from articles. run first looks up each record's current indexed version by id, filling
 * articleMap, threadArticleMap and removeAttachmentSet. It then rebuilds the recent post cache and
 * one thread cache per touched thread, writes everything through a single IndexWriter, and deletes
 * obsolete attachment files last. Lookups go through Indexer.search, whose searcher
 * Indexer.runImpl reloads only after run returns, so each lookup sees the index as it was before
 * this batch.
 */
package org.quatavex.yamibou;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.RecentPostCache;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.record.ThreadCache;
import org.quatavex.yamibou.util.AttachmentContent;

/**
 * Index update processor.
 * <p>
 * Synchronization work is done in another class.
 * </p>
 */
public class Updater {
    /**
     * Upper bound on the recent post cache: with 70 dated articles, from is 20 and the last 50 are
     * kept.
     */
    private static final int RECENT_CACHE_SIZE = 50;

    /**
     * Written in list order, so a later record with the same id replaces an earlier one through
     * updateDocument.
     */
    private final List<AbstractRecord> recordList;
    private final Set<Attachment> removeAttachmentSet = new HashSet<Attachment>();
    /**
     * Maps an article id to its new article, or to null when an indexed article was overwritten;
     * null entries drop that id from the recent post cache.
     */
    private final Map<UUID, Article> articleMap = new HashMap<UUID, Article>();
    /**
     * Thread root id to that thread's articles. A null value marks an article whose old version
     * must leave the thread cache.
     */
    private final Map<UUID, Map<UUID, Article>> threadArticleMap = new HashMap<UUID, Map<UUID, Article>>();
    /**
     * Each matches call replaces the searcher's record list, so results must be read before the
     * next call.
     */
    private final Searcher<AbstractRecord> sab = new Searcher<AbstractRecord>();
    private final Searcher<Article> sa = new Searcher<Article>();
    private final Searcher<Attachment> sat = new Searcher<Attachment>();

    private final String indexDir;
    private final boolean doOptimize;

    /**
     * Constructor.
     * @param recordList records which will update index
     * @param indexDir index directory path
     * @param doOptimize do optimize index
     */
    public Updater(List<AbstractRecord> recordList, String indexDir, boolean doOptimize) {
        this.recordList = recordList;
        this.doOptimize = doOptimize;
        this.indexDir = indexDir;
    }

    /**
     * Articles with thread cache status NO are skipped. An article joins the thread of its
     * reference article, and also its own thread when its status is ROOT.
     */
    private void putDirtyThread(Article a, boolean isOverwritten) throws IOException {
        if (a.getStatus().getThreadCache() == Status.ThreadCache.NO) {
            return;
        }

        // スレッドを更新
        if (a.getReferenceArticleId() != null) {
            putThreadArticle(a.getReferenceArticleId(), a, isOverwritten);
        }

        if (a.getStatus().getThreadCache() == Status.ThreadCache.ROOT) {
            putThreadArticle(a.getId(), a, isOverwritten);
        }
    }

    private void putThreadArticle(UUID threadId, Article a, boolean isOverwritten) throws IOException {
        // On the first touch of a thread, its current members are loaded from the index, so the
        // cache rebuilt later covers the whole thread, not just this batch.
        if (!threadArticleMap.containsKey(threadId)) {
            // 初めてこのスレッドを扱う場合、DBに保存されているデータを読み出す
            Map<UUID, Article> amap = new HashMap<UUID, Article>();
            AbstractRecord root = sab.getInstance(threadId);

            // The root is kept only if the id resolves to an Article; otherwise am.get(threadId)
            // stays null and the thread cache is deleted.
            if (root instanceof Article) {
                amap.put(root.getId(), (Article) root);
            }

            // Offset 0 with Integer.MAX_VALUE fetches every article that refers to the thread.
            sab.matches("refArticleid", threadId.toString(), 0, Integer.MAX_VALUE);
            for (AbstractRecord record : sab.getRecordList()) {
                amap.put(record.getId(), (Article) record);
            }

            threadArticleMap.put(threadId, amap);
        }

        // Null rather than removal: run marks the old version first and the new one second, so an
        // article re-posted with the same id ends with its new version.
        if (isOverwritten) {
            threadArticleMap.get(threadId).put(a.getId(), null);
        } else {
            threadArticleMap.get(threadId).put(a.getId(), a);
        }
    }

    private IndexWriter getIndexWriter(int size) throws IOException {
        IndexWriter writer;

        // インデックスをファイルに書き出す
        writer = new IndexWriter(indexDir, Indexer.createAnalyzer(), false);
        // Buffers at least 10 documents, e.g. 3 records, 2 threads, 0 removals and 1 cache give
        // size 6, which becomes 10.
        writer.setMaxBufferedDocs(Math.max(size, 10));

        return writer;
    }

    /**
     * Updates index data.
     * @throws IOException thrown if I/O error occurs
     */
    public void run() throws IOException {
        for (AbstractRecord record : recordList) {
            // Null when the id is not yet in the index.
            AbstractRecord overwritten = sab.getInstance(record.getId());

            //****
            //* 元々のスレッドを汚す
            //************************
            if (overwritten instanceof Article) {
                putDirtyThread((Article) overwritten, true);
                articleMap.put(record.getId(), null);

                // An article replaced by a non-article, such as a Remove, also has all attachments
                // pointing to it queued for file deletion.
                if (!(record instanceof Article)) {
                    // DBに保存されている添付ファイルを読み出す
                    sat.matches("attachmentRefArticleid", record.getId().toString(), 0, Integer.MAX_VALUE);
                    removeAttachmentSet.addAll(sat.getRecordList());
                }
            }

            // 添付ファイルの削除
            if (overwritten instanceof Attachment) {
                // An attachment replaced by a Remove for the same id has its content file deleted.
                if (record instanceof Remove) {
                    removeAttachmentSet.add((Attachment) overwritten);
                }
            }

            if (record instanceof Article) {
                // 新しい記事でスレッドを更新する
                Article ra = (Article) record;
                putDirtyThread(ra, false);
                articleMap.put(ra.getId(), ra);
            }
        }

        //****
        //* キャッシュを更新
        //*************************************
        // ポストキャッシュを更新
        Searcher<RecentPostCache> sr = new Searcher<RecentPostCache>();
        RecentPostCache recentPostCache;

        // At most one recent post cache is read; if none exists, a new one starts with a random id
        // and an empty list.
        sr.matches("type", AbstractRecord.Implements.RECENT_POST_CACHE.toString(), 0, 1);
        if (sr.getHitLength() > 0) {
            recentPostCache = sr.getRecordList().get(0);
        } else {
            // ポストキャッシュが存在しない
            recentPostCache = new RecentPostCache();
            recentPostCache.setId(UUID.randomUUID());
            recentPostCache.setArticleIdList(new ArrayList<UUID>());
        }

        Map<UUID, Article> recentArticleMap = new HashMap<UUID, Article>();
        for (UUID aid : recentPostCache.getArticleIdList()) {
            // An id no longer in the index maps to null here and is dropped below.
            recentArticleMap.put(aid, sa.getInstance(aid));
        }

        // キャッシュを更新
        recentArticleMap.putAll(articleMap);
        List<Article> al = new ArrayList<Article>(recentArticleMap.values());
        al.removeAll(Collections.singleton(null));

        // 投稿日時でソート
        Collections.sort(al, new Comparator<Article>() {
            @Override
            public int compare(Article left, Article right) {
                return left.getDate().compareTo(right.getDate());
            }
        });

        // 新しい記事のみ残す
        int from = Math.max(0, al.size() - RECENT_CACHE_SIZE);
        List<UUID> ul = new ArrayList<UUID>();
        for (Article a : al.subList(from, al.size())) {
            // Status NO articles are dropped after trimming, so the cache can hold fewer than 50
            // ids.
            if (a.getStatus().getThreadCache() == Status.ThreadCache.NO) {
                continue;
            }

            ul.add(a.getId());
        }
        recentPostCache.setArticleIdList(ul);

        // スレッドキャッシュを更新
        Set<UUID> removeThreadSet = new HashSet<UUID>();
        Set<ThreadCache> threadSet = new HashSet<ThreadCache>();
        for (Map.Entry<UUID, Map<UUID, Article>> entry : threadArticleMap.entrySet()) {
            UUID threadId = entry.getKey();
            Map<UUID, Article> am = entry.getValue();

            // Threads whose root is missing or overwritten get their cache document deleted
            // instead of rebuilt.
            if (am.get(threadId) == null) {
                // ルートが見つからないスレッドは削除する
                removeThreadSet.add(threadId);
                continue;
            }

            // スレッド内の記事
            List<Article> threadArticles = new ArrayList<Article>(am.values());
            threadArticles.removeAll(Collections.singleton(null));

            Date newest = null;
            StringBuilder cacheContent = new StringBuilder();
            Article summary = null;

            for (Article a : threadArticles) {
                if (a.getStatus().getThreadCache() == Status.ThreadCache.NO) {
                    continue;
                }

                // newest stays null if every article in the thread has status NO.
                if ((newest == null) || newest.before(a.getDate())) {
                    newest = a.getDate();
                }

                // Only the latest summary counts, and it is appended after all other contents.
                if (a.getStatus() == Status.SUMMARY) {
                    // 新しい要約しか反映しない
                    if ((summary == null) || summary.getDate().before(a.getDate())) {
                        summary = a;
                    }

                    continue;
                }

                cacheContent.append(a.getContent());
                cacheContent.append("\n");
            }

            // 要約は最後に追加する
            if (summary != null) {
                cacheContent.append(summary.getContent());
                cacheContent.append("\n");
            }

            ThreadCache t = new ThreadCache();
            // The random id does not identify the cache; it is replaced by rootArticleid, so each
            // thread keeps one cache document.
            t.setId(UUID.randomUUID());
            t.setCache(cacheContent.toString());
            t.setRootArticleId(threadId);
            t.setDate(newest);

            threadSet.add(t);
        }

        // インデックスをアップロード
        IndexWriter writer = null;

        try {
            // recordList     ユーザの更新リクエスト
            // threadSet      スレッドキャッシュ
            // removeThreadSet    ルートが見つからないスレッドキャッシュ
            // toplevel       最近の投稿
            writer = getIndexWriter(recordList.size() + threadSet.size() + removeThreadSet.size() + 1);

            for (AbstractRecord record : recordList) {
                Term t = new Term("id", record.getId().toString());

                // Remove records delete by id; any other record replaces every document with its
                // id.
                if (record instanceof Remove) {
                    writer.deleteDocuments(t);
                } else {
                    writer.updateDocument(t, record.getDocument());
                }
            }

            for (ThreadCache t : threadSet) {
                Term term = new Term("rootArticleid", t.getRootArticleId().toString());
                writer.updateDocument(term, t.getDocument());
            }

            for (UUID threadId : removeThreadSet) {
                Term term = new Term("rootArticleid", threadId.toString());
                writer.deleteDocuments(term);
            }

            // Keyed by type, so the index holds a single recent post cache.
            writer.updateDocument(new Term("type", recentPostCache.getType()), recentPostCache.getDocument());
        } finally {
            if (writer != null) {
                try {
                    // Optimize runs in the finally even after a failed write, and the inner
                    // finally closes the writer even if optimize throws.
                    if (doOptimize) {
                        writer.optimize();
                    }
                } finally {
                    writer.close();
                }
            }
        }

        // 不要になった添付ファイルを削除
        for (Attachment a : removeAttachmentSet) {
            AttachmentContent.remove(a);
        }
    }
}
