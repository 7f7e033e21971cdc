/*
 * Runs a keyword search over thread cache records for a requested window of hits, resolves each
 * hit to its root article and wraps it in a SearchResult carrying a highlighter built from the
 * executed query. The sort order picks relevance or thread date in either direction, and isSimilar
 * chooses a similarity search instead of a contains search. getData must run before getSize,
 * because the total hit count is only stored by a successful getData call.
 */
package org.quatavex.yamibou.nch.renderer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.QueryScorer;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.ThreadCache;
import org.quatavex.yamibou.web.SearchResult;

public class SearchSource {
    public enum SortOrder {
        SCORE, CHRONICLE_ASC, CHRONICLE_DESC
    }

    private final String keyword;
    private final SortOrder sort;
    private final boolean isSimilar;
    /**
     * Total hit count from the last getData call; stays 0 until one completes.
     */
    private int size;
    /**
     * The article searcher is kept across calls and reused for every root-article lookup.
     */
    private Searcher<Article> sa = new Searcher<Article>();

    public SearchSource(final String keyword, final SortOrder sort,
            final boolean isSimilar) {
        this.keyword = keyword;
        this.sort = sort;
        this.isSimilar = isSimilar;
    }

    /**
     * A cache entry whose root article is gone is queued for removal. The method waits for the
     * indexer, then gives null, and the entry is skipped.
     */
    private Article getArticle(ThreadCache t) throws IOException {
        sa.matches("id", t.getRootArticleId().toString(), 0, 1);
        if (sa.getHitLength() > 0) {
            return sa.getRecordList().get(0);
        }

        final Remove r = new Remove();
        r.setId(t.getId());
        try {
            Indexer.queue(r).await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }

        return null;
    }

    public List<SearchResult> getData(int start, int end) {
        // An empty window or a missing or empty keyword returns an empty list without searching,
        // and size is left unchanged.
        if (end <= start || keyword == null || keyword.length() == 0) {
            return Collections.emptyList();
        }

        Searcher<ThreadCache> st = new Searcher<ThreadCache>();
        Searcher<Author> sau = new Searcher<Author>();
        Searcher<Attachment> sat = new Searcher<Attachment>();

        try {
            if (sort == SortOrder.CHRONICLE_ASC) {
                // Thread dates are compared as strings; the boolean is the reverse flag, so false
                // gives oldest first and true newest first.
                st.setSort(new Sort(new SortField("threadDate",
                        SortField.STRING, false)));
            } else if (sort == SortOrder.CHRONICLE_DESC) {
                st.setSort(new Sort(new SortField("threadDate",
                        SortField.STRING, true)));
            } else {
                st.setSort(Sort.RELEVANCE);
            }

            if (isSimilar) {
                // The searcher is asked for end - start hits from offset start, e.g. start 10 and
                // end 20 fetch at most ten hits beginning at the eleventh.
                st.similars("cache", keyword, start, end - start);
            } else {
                st.contains("cache", keyword, start, end - start);
            }

            Highlighter highlighter = new Highlighter(new QueryScorer(
                    st.getLastQuery()));

            List<SearchResult> srl = new ArrayList<SearchResult>();
            // Entries whose root article is gone are dropped, so the list can hold fewer items
            // than the window size.
            for (int i = 0; i < st.getRecordList().size() && (i + start) < end; i++) {
                Article a = getArticle(st.getRecordList().get(i));
                if (a != null)
                    srl.add(new SearchResult(sau, sat, a, false, highlighter));
            }

            size = st.getHitLength();
            return srl;
        } catch (IOException e) {
            // Index failures, including an interrupted wait in getArticle, surface as an unchecked
            // exception.
            throw new IllegalStateException("Indexer failed", e);
        }
    }

    public int getSize() {
        return size;
    }
}
