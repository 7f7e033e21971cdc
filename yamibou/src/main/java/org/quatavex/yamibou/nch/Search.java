/*
 * Backs the search page: a posted keyword is checked and redirected to a GET URL carrying it
 * URL-encoded, and a GET checks the keyword length and installs a lazy result list. That list asks
 * the inner SearchResultFactory to run thread cache searches in blocks of ten only when entries
 * are read, and to report the total hit count. The factory reads the outer keyword, sort and
 * isSimilar fields each time it searches, so they must be set before the list is used.
 * getSearchSource maps the same settings onto a SearchSource, with any sort string other than the
 * two chronicle values treated as score order.
 */
package org.quatavex.yamibou.nch;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.QueryScorer;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.QueryString;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.nch.renderer.SearchSource;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.ThreadCache;
import org.quatavex.yamibou.util.LazyList;
import org.quatavex.yamibou.util.SearchUtils;
import org.quatavex.yamibou.web.SearchResult;

public class Search implements BeforeGettable, BeforePostable {
    public static final String SORT_SCORE = "score";
    public static final String SORT_CHRONICLE_ASC = "asc";
    public static final String SORT_CHRONICLE_DESC = "desc";
    private String keyword = "";
    private String sort = SORT_SCORE;
    private boolean isSimilar = false;
    /**
     * Stays null when beforeGet has not run or rejected the keyword, and getSearchResult then
     * returns null.
     */
    private List<SearchResult> srl;

    /**
     * {@inheritDoc}
     */
    public void beforeGet(final HttpServletRequest request,
            final HttpServletResponse response) throws IOException,
            ServletException {
        // An overlong keyword gets a 400 response and no result list is created.
        if (!checkKeyword(response)) {
            return;
        }

        srl = new LazyList<SearchResult>(new SearchResultFactory());
    }

    /**
     * {@inheritDoc}
     */
    public void beforePost(final HttpServletRequest request,
            final HttpServletResponse response) throws IOException,
            ServletException {
        // A blank keyword redirects to the bare page URI, dropping any query.
        if (StringUtils.isBlank(keyword)) {
            response.sendRedirect(request.getRequestURI());
            return;
        }

        if (!checkKeyword(response)) {
            return;
        }

        final QueryString qs = new QueryString();
        if (keyword != null && keyword.length() > 0) {
            qs.put("keyword", URLEncoder.encode(keyword, "UTF-8"));
        }

        // Redirecting after the post makes the results page a plain GET that can be reloaded or
        // bookmarked.
        response.sendRedirect(qs.build(request.getRequestURI()));
    }

    private boolean checkKeyword(final HttpServletResponse response)
            throws IOException {
        // A null keyword passes; only a length above the configured maximum is rejected.
        if (keyword != null && keyword.length() > getMaxKeywordLength()) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return false;
        }
        return true;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    public List<SearchResult> getSearchResult() throws ServletException,
            IOException {
        return srl;
    }

    public SearchSource getSearchSource() {
        SearchSource.SortOrder so;
        if (sort.equals(SORT_CHRONICLE_ASC)) {
            so = SearchSource.SortOrder.CHRONICLE_ASC;
        } else if (sort.equals(SORT_CHRONICLE_DESC)) {
            so = SearchSource.SortOrder.CHRONICLE_DESC;
        } else {
            so = SearchSource.SortOrder.SCORE;
        }
        return new SearchSource(keyword, so, isSimilar);
    }

    class SearchResultFactory implements LazyList.Factory<SearchResult> {
        /**
         * Number of results fetched per search; create fills this many consecutive indexes at
         * once.
         */
        private static final int CACHE_SIZE = 10;
        private Searcher<ThreadCache> st;
        private Highlighter highlighter;
        private Searcher<Article> sa;
        /**
         * Set by the first search so size does not run its probe search again.
         */
        private boolean isOnceSearched = false;

        public SearchResultFactory() {
            st = new Searcher<ThreadCache>();
            sa = new Searcher<Article>();
            SearchUtils.excludeNonThreadArticle(sa);
        }

        /**
         * Each call replaces the searcher's sort and results and rebuilds the highlighter from the
         * query just run, so results created afterwards highlight against it.
         */
        private void searchThreadCache(int start, int length)
                throws IOException {
            if (sort.equals(SORT_CHRONICLE_ASC)) {
                st.setSort(new Sort(new SortField("threadDate", SortField.STRING, false)));
            } else if (sort.equals(SORT_CHRONICLE_DESC)) {
                st.setSort(new Sort(new SortField("threadDate", SortField.STRING, true)));
            } else {
                st.setSort(Sort.RELEVANCE);
            }

            if (isSimilar) {
                st.similars("cache", getKeyword(), start, length);
            } else {
                st.contains("cache", getKeyword(), start, length);
            }

            isOnceSearched = true;
            highlighter = new Highlighter(new QueryScorer(st.getLastQuery()));
        }

        /**
         * Unlike SearchSource, a missing root article does not skip the entry: the stale cache
         * record is queued for removal, the indexer is awaited and an IllegalStateException is
         * raised, which leaves create without filling the rest of the block.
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

            throw new IllegalStateException("thread cache corrupted");
        }

        /**
         * Searching from index with block size 10 stores hits under keys index to index + 9, e.g.
         * index 20 fills 20 to 29, or fewer near the end of the hits.
         */
        public void create(Map<Integer, SearchResult> cache, int index) {
            Searcher<Author> sau = new Searcher<Author>();
            Searcher<Attachment> sat = new Searcher<Attachment>();

            try {
                searchThreadCache(index, CACHE_SIZE);

                for (int i = 0; i < CACHE_SIZE
                        && i < st.getRecordList().size(); i++) {
                    Article a = getArticle(st.getRecordList().get(i));
                    cache.put(index + i, new SearchResult(sau, sat, a, false,
                            highlighter));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Indexer failed", e);
            }
        }

        /**
         * Without a prior search it runs a one-hit probe just to learn the total; later calls
         * return the hit count of whichever search ran last.
         */
        public int size() {
            if (getKeyword() == null || getKeyword().length() == 0) {
                return 0;
            }

            if (!isOnceSearched) {
                try {
                    searchThreadCache(0, 1);
                } catch (IOException e) {
                    throw new IllegalStateException("Indexer failed", e);
                }
            }

            return st.getHitLength();
        }
    }

    public int getMaxKeywordLength() {
        return Constant.MAX_KEYWORD_LENGTH;
    }
}
