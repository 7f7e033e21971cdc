/*
 * Handles the search form. A POST checks the keyword and redirects to the same URI with keyword,
 * sort and mode in the query string, so the search itself runs on a GET. A GET only rejects an
 * over-long keyword. getSearchSource turns the bound sort string and the similar flag into a
 * SearchSource. Default values, such as score sort and a false similar flag, are left out of the
 * redirect query.
 */
package org.quatavex.yamibou.page;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.QueryString;

public class Search implements BeforeGettable, BeforePostable {
    /**
     * These are the values the sort parameter understands; getSearchSource maps any other value to
     * score order.
     */
    public static final String SORT_SCORE = "score";
    public static final String SORT_CHRONICLE_ASC = "asc";
    public static final String SORT_CHRONICLE_DESC = "desc";
    
    public static final String MODE_SIMILAR = "similar";
    
    private String keyword = "";

    private String sort = SORT_SCORE;
    
    private boolean isSimilar = false;

    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // An over-long keyword gets a 400 Bad Request; otherwise nothing else is prepared before
        // the page renders.
        if (!checkKeyword(response))
            return;
    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // A blank keyword (null, empty or whitespace only) redirects back with no query instead of
        // searching.
        if (StringUtils.isBlank(keyword)) {
            response.sendRedirect(request.getRequestURI());
            return;
        }
        
        if (!checkKeyword(response))
            return;
        
        QueryString qs = new QueryString();
        
        if (keyword != null && keyword.length() > 0) {
            // The keyword is URL-encoded as UTF-8 before it goes into the query string; for
            // example, a space becomes +.
            qs.put("keyword", URLEncoder.encode(keyword, "UTF-8"));
        }
        
        // Score is the default, so it is omitted; asc and desc are kept.
        if (sort != null && !sort.equals(SORT_SCORE)) {
            qs.put("sort", sort);
        }
        
        if (isSimilar)
            qs.put("mode", MODE_SIMILAR);
            
        response.sendRedirect(qs.build(request.getRequestURI()));
    }

    /**
     * Returns false after sending a 400 when the keyword is longer than 200 characters; a null
     * keyword passes.
     */
    private boolean checkKeyword(HttpServletResponse response)
            throws IOException {
        // 不正に長大なクエリを排除する
        if (keyword != null && keyword.length() > Constant.MAX_KEYWORD_LENGTH) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return false;
        }
        
        return true;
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
    
    public SearchSource getSearchSource() {
        SearchSource.SortOrder so;
        // sort must not be null here, because setSort(null) would make equals throw. Any value
        // other than asc or desc, such as foo, yields SCORE.
        if (sort.equals(SORT_CHRONICLE_ASC))
            so = SearchSource.SortOrder.CHRONICLE_ASC;
        else if (sort.equals(SORT_CHRONICLE_DESC))
            so = SearchSource.SortOrder.CHRONICLE_DESC;
        else
            so = SearchSource.SortOrder.SCORE;
        return new SearchSource(keyword, so, isSimilar);
    }
    
    public int getMaxKeywordLength() {
        return Constant.MAX_KEYWORD_LENGTH;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }
    
    public boolean isSimilar() {
        return isSimilar;
    }

    public void setSimilar(boolean isSimilar) {
        this.isSimilar = isSimilar;
    }

    public void setMode(String mode) {
        // Only the exact string similar turns the flag on; null or any other mode turns it off.
        this.isSimilar = (mode != null && mode.equals(MODE_SIMILAR));
    }
}
