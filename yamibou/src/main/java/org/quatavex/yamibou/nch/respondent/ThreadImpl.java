/*
 * Builds the reply thread for an article as a list of SearchResult objects. It searches for
 * articles whose refArticleid matches the given article's id, adds the given article, and sorts
 * them all by date. The author and attachment searchers are handed to every SearchResult.
 */
package org.quatavex.yamibou.nch.respondent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.web.SearchResult;

class ThreadImpl {
    private final Searcher<Article> sa;
    private final Searcher<Author> sau;
    private final Searcher<Attachment> sat;

    public ThreadImpl() {
        this.sa = new Searcher<Article>();
        this.sau = new Searcher<Author>();
        this.sat = new Searcher<Attachment>();
    }

    public List<SearchResult> getThread(Article article)
            throws IOException {
        List<SearchResult> srl = new ArrayList<SearchResult>();
        // Only the first article after sorting is marked as root, so the given article is root
        // only if no reply has an earlier date.
        boolean isRoot = true;
        for (Article a : getThreadArticleList(article)) {
            srl.add(new SearchResult(sau, sat, a, isRoot));
            isRoot = false;
        }
        return srl;
    }

    /**
     * 指定された記事も含めて、返信記事を日付順でつなげたリストを返す(低速)。
     */
    private List<Article> getThreadArticleList(Article article)
            throws IOException {
        List<Article> articleList = new ArrayList<Article>();
        articleList.add(article);
        // The hits are read back from sa by getRecordList, so these two calls must stay in this
        // order on the shared searcher.
        sa.matches("refArticleid",
                article.getId().toString(), 0, Integer.MAX_VALUE);
        articleList.addAll(sa.getRecordList());
        // Collections.sort is stable, so articles with equal dates keep their list order: the
        // given article first, then the replies in search order.
        Collections.sort(articleList, new Comparator<Article>() {
            @Override
            public int compare(Article l, Article r) {
                return l.getDate().compareTo(r.getDate());
            }
        });
        return articleList;
     }
}
