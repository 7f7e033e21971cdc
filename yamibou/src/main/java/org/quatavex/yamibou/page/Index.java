/*
 * Backs the index page: a posted keyword becomes a redirect to the search page, and
 * getRecentArticle gives the page at most five SearchResult entries. The inner factory reads an
 * article id list from the first RecentPostCache-type record that Searcher finds. For each index
 * the LazyList asks for, it loads that article and stores a SearchResult for it in the list's
 * cache map.
 */
package org.quatavex.yamibou.page;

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

public class Index implements BeforeGettable, BeforePostable {
    /**
     * Filled by setKeyword from the request; beforePost treats null, empty and whitespace-only
     * values the same way.
     */
    private String keyword = "";
    
    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // A blank keyword redirects with no query string; otherwise the keyword is URL-encoded as
        // UTF-8 so spaces and non-ASCII text survive in the query, e.g. "a b" becomes keyword=a+b.
        if (StringUtils.isBlank(keyword)) {
            response.sendRedirect("search.jsp");
            return;
        }
        response.sendRedirect("search.jsp?keyword=" + URLEncoder.encode(keyword, "UTF-8"));
    }
    
    /**
     * @return keyword
     */
    public String getKeyword() {
        return keyword;
    }
    
    /**
     * @param keyword セットする keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    public List<SearchResult> getRecentArticle() throws ServletException, IOException {
        List<SearchResult> srl = new LazyList<SearchResult>(new SearchResultFactory());
        // Math.min keeps subList in range when fewer than five ids exist: with 3 ids it covers
        // indexes 0 to 2, and with none it is empty.
        return srl.subList(0, Math.min(srl.size(), 5));
    }
    
    private class SearchResultFactory implements LazyList.Factory<SearchResult> {
        Searcher<Article> sa = new Searcher<Article>();
        Searcher<Author> sau = new Searcher<Author>();
        Searcher<Attachment> sat = new Searcher<Attachment>();
        private List<UUID> articleIdList;
        
        SearchResultFactory() throws IOException {
            Searcher<RecentPostCache> sr = new Searcher<RecentPostCache>();
            // Only the first hit is fetched (offset 0, limit 1); with no cache record the id list
            // stays empty and size() is 0.
            sr.matches("type", AbstractRecord.Implements.RECENT_POST_CACHE.toString(), 0, 1);
            if (sr.getHitLength() == 0) {
                articleIdList = new ArrayList<UUID>();
            } else {
                articleIdList = sr.getRecordList().get(0).getArticleIdList(); 
            }
        }

        @Override
        public void create(Map<Integer, SearchResult> cache, int index) {
            // Index counts back from the end of the id list: with 7 ids, index 0 reads element 6
            // and index 4 reads element 2.
            UUID id = articleIdList.get(articleIdList.size() - index - 1);
            try {
                Article a = sa.getInstance(id);
                cache.put(index, new SearchResult(sau, sat, a, true, null)); // キャッシュ更新
            } catch (IOException e) {
                // create declares no checked exception, so a failed load is wrapped in an
                // unchecked one.
                throw new IllegalStateException("IOException", e);
            }
        }

        @Override
        public int size() {
            return articleIdList.size();
        }

    }
    
    public int getMaxKeywordLength() {
        return Constant.MAX_KEYWORD_LENGTH;
    }

}
