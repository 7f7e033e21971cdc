/*
 * Backs the top page. A POST with a keyword redirects to search.jsp with the keyword URL-encoded
 * as UTF-8. getRecentArticle exposes up to five recent articles through a LazyList fed by the
 * inner SearchResultFactory. That factory reads the article id list from the recent-post cache
 * record once, when it is constructed, and builds a SearchResult for an index when create is
 * called. Indexes count back from the end of the id list, so index 0 is its last entry.
 */
package org.quatavex.yamibou.nch;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.RecentPostCache;
import org.quatavex.yamibou.util.LazyList;
import org.quatavex.yamibou.web.SearchResult;

/**
 * Backing bean of the top page.
 *
 * Handles keyword search requests and lists the recent articles.
 *
 */
public class Index implements BeforeGettable, BeforePostable {
    /**
     * Starts empty, so a POST that never sets the keyword takes the blank branch and goes to
     * search.jsp without a query.
     */
    private String keyword = "";

    /** GET action not implemented. */
    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // nop
    }

    /** POST action searches the word and redirect to search.jsp. */
    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // isBlank treats null, empty and whitespace-only keywords alike, so "  " leads to the
        // plain search page.
        if (StringUtils.isBlank(keyword)) {
            response.sendRedirect("search.jsp");
        } else {
            // Encoding stops spaces, ampersands and non-ASCII characters from breaking the query
            // string; for example "a b" becomes "a+b".
            String enc = URLEncoder.encode(keyword, "UTF-8");
            response.sendRedirect("search.jsp?keyword=" + enc);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** Get threads of top five recent posts. */
    public List<SearchResult> getRecentArticle() throws ServletException, IOException {
        // Building the factory queries the recent-post cache at once, so an IOException from that
        // lookup escapes this getter.
        @SuppressWarnings("unchecked")
        List<SearchResult> srl = new LazyList<SearchResult>(new SearchResultFactory());
        // Caps the result at five entries; with three cached ids the end is 3 and all three are
        // returned.
        int end = Math.min(srl.size(), 5);
        return srl.subList(0, end);
    }

    public int getMaxKeywordLength() {
        return Constant.MAX_KEYWORD_LENGTH;
    }

    /**
     * A factory class for instantiating {@link SearchResult} objects on demand.
     */
    private class SearchResultFactory implements LazyList.Factory<SearchResult> {
        /**
         * Taken from the first cache record, or an empty list when no cache record exists; create
         * reads it from the back.
         */
        private List<UUID> articleIdList;
        /**
         * These searchers live on the factory, so every create call reuses the same three
         * instances.
         */
        Searcher<Article> sa = new Searcher<Article>();
        Searcher<Author> sau = new Searcher<Author>();
        Searcher<Attachment> sat = new Searcher<Attachment>();

        SearchResultFactory() throws IOException {
            Searcher<RecentPostCache> sr = new Searcher<RecentPostCache>();
            // Looks up records whose type field names the recent-post cache, with range bounds 0
            // and 1; only the first hit is used below.
            sr.matches("type", AbstractRecord.Implements.RECENT_POST_CACHE.toString(), 0, 1);
            if (sr.getHitLength() == 0) {
                articleIdList = new ArrayList<UUID>();
            } else {
                articleIdList = sr.getRecordList().get(0).getArticleIdList();
            }
        }

        @Override
        public void create(Map<Integer, SearchResult> cache, int index) {
            // Reverses the order: with eight ids, index 0 reads position 7 and index 4 reads
            // position 3.
            UUID id = articleIdList.get(articleIdList.size() - index - 1);
            try {
                Article a = sa.getInstance(id);
                SearchResult sr =
                        new SearchResult(sau, sat, a,
                                true,
                                null);
                cache.put(index, sr);
            } catch (IOException e) {
                // create declares no IOException, so a failed article read is rethrown unchecked
                // with its cause kept.
                throw new IllegalStateException("IOException", e);
            }
        }

        @Override
        public int size() {
            // The id count bounds the indexes that create can be given.
            return articleIdList.size();
        }

    }
}
