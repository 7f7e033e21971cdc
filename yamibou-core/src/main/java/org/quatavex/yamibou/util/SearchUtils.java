/*
 * Helpers for article searches: one excludes every status whose thread cache setting is NO, and
 * the other picks the newest summary among articles that reference a root article.
 */
package org.quatavex.yamibou.util;

import java.io.IOException;

import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Status;

public class SearchUtils {

    public static void excludeNonThreadArticle(Searcher<Article> sa) {
        for (Status s: Status.values()) {
            if (s.getThreadCache() == Status.ThreadCache.NO) {
                sa.addExclude("status", s.name());
            }
        }
    }

    /**
     * Matches all articles whose refArticleid is the root id, and keeps the latest-dated one in
     * SUMMARY status. If none qualifies, it returns the root itself; a root already in SUMMARY
     * competes with the others by date.
     */
    public static Article getSummary(Article rootArticle)
        throws IOException
    {
        Searcher<Article> sa = new Searcher<Article>();
        Article summary = rootArticle;
        sa.matches("refArticleid", rootArticle.getId().toString(), 0, Integer.MAX_VALUE);
        for (Article a: sa.getRecordList()) {
            if (a.getStatus() == Status.SUMMARY) {
                if (summary.getStatus() != Status.SUMMARY ||
                    summary.getDate().before(a.getDate())) {
                    summary = a;
                }
            }
        }
        return summary;
    }
}
