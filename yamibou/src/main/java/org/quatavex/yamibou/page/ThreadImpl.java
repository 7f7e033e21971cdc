/*
 * Builds the ordered list of articles shown for one thread and wraps each in a SearchResult.
 * getThread calls getThreadArticleList, which asks the article searcher for records whose
 * refArticleid field matches the given article's id, sorted by the date field. The list it returns
 * starts with the newest SUMMARY-status match if there is one, then the given article, then every
 * other match in date order. The article searcher is narrowed by
 * SearchUtils.excludeNonThreadArticle in the constructor, before any query runs.
 */
package org.quatavex.yamibou.page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.util.SearchUtils;
import org.quatavex.yamibou.web.SearchResult;

public class ThreadImpl {
    private final Searcher<Article> sa;
    private final Searcher<Author> sau;
    private final Searcher<Attachment> sat;

    public ThreadImpl() {
        this.sa = new Searcher<Article>();
        SearchUtils.excludeNonThreadArticle(sa);
        this.sau = new Searcher<Author>();
        this.sat = new Searcher<Attachment>();
    }

    public List<SearchResult> getThread(Article article) throws IOException {
        List<SearchResult> srl = new ArrayList<SearchResult>();
        for (Article a : getThreadArticleList(article)) {
            // The flag is true only for the entry whose id equals the requested article's id,
            // which marks the root article among the results.
            srl.add(new SearchResult(sau, sat, a, article.getId().equals(a.getId())));
        }
        return srl;
    }

    private List<Article> getThreadArticleList(Article article) throws IOException {
        List<Article> articleList = new ArrayList<Article>();
        articleList.add(article);
        // The sort is set on every call, before matches runs, so records come back ordered by the
        // date field compared as strings.
        sa.setSort(new Sort(new SortField("date", SortField.STRING)));
        sa.matches("refArticleid", article.getId().toString(), 0, Integer.MAX_VALUE);

        // only the newest summary is kept, and it goes first
        Article summary = null;
        for (Article a : sa.getRecordList()) {
            if (a.getStatus() == Status.SUMMARY) {
                // before() is strict, so when two summaries share a date, the one met first in the
                // sorted list stays.
                if (summary == null || summary.getDate().before(a.getDate())) {
                    summary = a;
                }
            } else {
                articleList.add(a);
            }
        }
        if (summary != null) {
            // Inserting at index 0 pushes the root article, added first above, to the second
            // position.
            articleList.add(0, summary);
        }
        return articleList;
    }
}
