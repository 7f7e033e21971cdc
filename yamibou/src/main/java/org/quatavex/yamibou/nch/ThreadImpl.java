/*
 * Gathers a thread for display: the given article plus every article whose refArticleid equals its
 * id, sorted by date and wrapped as SearchResults. Only the first entry after sorting is flagged
 * as the root. The article searcher is filtered with SearchUtils.excludeNonThreadArticle in the
 * constructor before any lookup.
 */
package org.quatavex.yamibou.nch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.util.SearchUtils;
import org.quatavex.yamibou.web.SearchResult;

public class ThreadImpl {
    private final Searcher<Article> sa = new Searcher<Article>();
    private final Searcher<Author> sau;
    private final Searcher<Attachment> sat;

    public ThreadImpl() {
        SearchUtils.excludeNonThreadArticle(sa);
        sau = new Searcher<Author>();
        sat = new Searcher<Attachment>();
    }

    public List<SearchResult> getThread(final Article article)
            throws IOException {
        List<SearchResult> srl = new ArrayList<SearchResult>();

        // The flag follows sorted position, not identity, so it marks whichever article has the
        // earliest date.
        boolean isRoot = true;
        for (final Article a : getThreadArticleList(article)) {
            srl.add(new SearchResult(sau, sat, a, isRoot));
            isRoot = false;
        }

        return srl;
    }

    private List<Article> getThreadArticleList(final Article article)
            throws IOException {
        // {article, comment*}
        List<Article> articleList = new ArrayList<Article>();
        articleList.add(article);
        // Asking for Integer.MAX_VALUE hits fetches every reply in one search.
        sa.matches("refArticleid", article.getId().toString(), 0,
                Integer.MAX_VALUE);
        articleList.addAll(sa.getRecordList());
        // Collections.sort is stable, so an article and a reply with equal dates keep the article
        // first.
        Collections.sort(articleList, new Comparator<Article>() {
            public int compare(Article l, Article r) {
                return l.getDate().compareTo(r.getDate());
            }
        });
        return articleList;
    }
}
