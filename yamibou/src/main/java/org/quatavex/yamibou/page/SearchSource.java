/*
 * Runs a keyword or similarity search over thread caches for a search results page and turns each
 * hit into a SearchResult. getData picks the sort order, runs the search for the requested window,
 * and loads each hit's root article summary. When a cache entry's root article is missing, it
 * queues removal of that entry and leaves it out. getSize only reflects the hit count after
 * getData has run.
 */
package org.quatavex.yamibou.page;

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
import org.quatavex.yamibou.util.SearchUtils;
import org.quatavex.yamibou.web.SearchResult;

public class SearchSource {
    /**
     * SCORE sorts by relevance; the two CHRONICLE modes sort on the threadDate field.
     */
    public enum SortOrder {
        SCORE, CHRONICLE_ASC, CHRONICLE_DESC
    };
    private final String keyword;
    private final SortOrder sort;
    private final boolean isSimilar;
    /**
     * Total hit count from the most recent getData call; 0 until getData succeeds.
     */
    private int size;

    private Searcher<Article> sa = new Searcher<Article>();

    public SearchSource(String keyword, SortOrder sort, boolean isSimilar) {
        this.keyword = keyword;
        this.sort = sort;
        this.isSimilar = isSimilar;
    }

    /**
     * Returns the summary of the thread's root article, or null after queueing removal of a cache
     * entry whose root article no longer exists.
     */
    private Article getArticle(ThreadCache t) throws IOException {
        Article ra = sa.getInstance(t.getRootArticleId());
        if (ra == null) {
            // the cache points at a missing root article; drop the cache entry and skip it
            Remove r = new Remove();
            r.setId(t.getId());
            try {
                // Blocks until the indexer has processed the removal; an interrupt becomes an
                // IOException, which getData rethrows as IllegalStateException.
                Indexer.queue(r).await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return null;
        }
        return SearchUtils.getSummary(ra);
    }

    public List<SearchResult> getData(int start, int end) {
        // An empty window or blank keyword gives an empty list without searching, and leaves size
        // unchanged.
        if (end <= start || keyword == null || keyword.length() == 0) {
            return Collections.emptyList();
        }

        // Fresh searchers per call; the author and attachment searchers are shared by every
        // SearchResult built below.
        Searcher<ThreadCache> st = new Searcher<ThreadCache>();
        final Searcher<Author> sau = new Searcher<Author>();
        final Searcher<Attachment> sat = new Searcher<Attachment>();
        try {
            if (sort == SortOrder.CHRONICLE_ASC) {
                // Ascending string order of threadDate; the descending mode passes true to reverse
                // it.
                st.setSort(new Sort(new SortField("threadDate", SortField.STRING)));
            } else if (sort == SortOrder.CHRONICLE_DESC) {
                st.setSort(new Sort(new SortField("threadDate", SortField.STRING, true)));
            } else {
                st.setSort(Sort.RELEVANCE);
            }
            if (isSimilar) {
                // Requests end - start records from offset start; for example, start 20 and end 30
                // asks for 10 hits.
                st.similars("cache", keyword, start, end - start);
            } else {
                st.contains("cache", keyword, start, end - start);
            }
            // Must follow the search call, since getLastQuery returns the query that search just
            // ran.
            final Highlighter highlighter = new Highlighter(new QueryScorer(st.getLastQuery()));
            List<SearchResult> srl = new ArrayList<SearchResult>();
            // Stops at whichever comes first: records returned or the window size (start 20, end
            // 30 allows i up to 9).
            for (int i = 0; i < st.getRecordList().size() && i + start < end; i++) {
                Article a = getArticle(st.getRecordList().get(i));
                if (a != null)
                    srl.add(new SearchResult(sau, sat, a, false, highlighter));
            }
            // Total hits, not the length of srl, so dropped stale entries still count here.
            this.size = st.getHitLength();
            return srl;
        } catch (IOException e) {
            throw new IllegalStateException("Indexer failed", e);
        }
    }

    public int getSize() {
        return size;
    }

    public String getKeyword() {
        return keyword;
    }
}
