/*
 * Builds the display list for one thread. It searches for every article whose refArticleid equals
 * the top's id and adds them to the top. The list is sorted by date ascending, and each article is
 * wrapped in a SearchResult that shares the author and attachment searchers. Only the
 * earliest-dated entry is flagged as root.
 */
package org.quatavex.yamibou.page.respondent;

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
	private final Searcher<Article>	sa = new Searcher<Article>();
	private final Searcher<Author> sau = new Searcher<Author>();
	private final Searcher<Attachment> sat = new Searcher<Attachment>();
	
	public ThreadImpl() {}
	
	public List<SearchResult> getThread(Article article) throws IOException {
		List<SearchResult> srl = new ArrayList<SearchResult>();
		// The flag follows sort order, so a reply dated before the top would be the one marked
		// root.
		boolean isRoot = true;
		for (Article a : getThreadArticleList(article)) {
			srl.add(new SearchResult(sau, sat, a, isRoot));
			isRoot = false;
		}
		return srl;
	}

	private List<Article> getThreadArticleList(Article article)
		throws IOException {
		List<Article>	articleList = new ArrayList<Article>();
		articleList.add(article);
		// The search asks for results 0 through Integer.MAX_VALUE, so no reply is cut off by
		// paging.
		sa.matches("refArticleid", article.getId().toString(), 0, Integer.MAX_VALUE);
		articleList.addAll(sa.getRecordList());
		Collections.sort(articleList, new Comparator<Article>() {
			public int compare(Article l, Article r) {
				return l.getDate().compareTo(r.getDate());
			}});
		return articleList;
	}
}
