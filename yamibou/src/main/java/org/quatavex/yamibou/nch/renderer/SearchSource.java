/*
 * Runs a keyword search over thread-cache records and turns a window of hits into SearchResult
 * objects. getData sets the sort and runs either a similarity query or a containment query on the
 * "cache" field. It then loads each hit's root article summary and wraps it with a highlighter
 * built from the last query. The total hit count is stored as a side effect, so getSize is
 * meaningful only after a getData call that gets past its early return and is 0 before that.
 */
package org.quatavex.yamibou.nch.renderer;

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
   * SCORE sorts by relevance; the two CHRONICLE orders sort on the threadDate field compared as a
   * string, ascending or reversed.
   */
  public enum SortOrder { SCORE, CHRONICLE_ASC, CHRONICLE_DESC }
  private final String keyword;
  private final SortOrder sort;
  private final boolean isSimilar;
  private int size;
  /**
   * Kept across calls and used to look up each hit's root article.
   */
  private Searcher<Article> sa = new Searcher<Article>();

  public SearchSource(String keyword,
                      SortOrder sort,
                      boolean isSimilar) {
    this.keyword = keyword;
    this.sort = sort;
    this.isSimilar = isSimilar;
  }

  /**
   * If the root article is gone, the thread-cache entry is queued for removal and the indexer is
   * waited on. It gives null, and the entry is skipped.
   */
  private Article getArticle(ThreadCache t) throws IOException {
    Article ra = sa.getInstance(t.getRootArticleId());
    if (ra == null) {
      Remove r = new Remove();
      r.setId(t.getId());
      try {
        Indexer.queue(r).await();
      }
      catch (InterruptedException e) {
        // todo message
        throw new IOException(e);
      }
      return null;
    }
    return SearchUtils.getSummary(ra);
  }

  public List<SearchResult> getData(int start, int end) {
    // An empty range or a missing keyword returns early without searching, leaving size at its
    // previous value.
    if (end <= start || keyword == null || keyword.length() == 0) {
      return Collections.emptyList();
    }
    Searcher<ThreadCache> st = new Searcher<ThreadCache>();
    Searcher<Author> sau = new Searcher<Author>();
    Searcher<Attachment> sat = new Searcher<Attachment>();
    try {
      if (sort == SortOrder.CHRONICLE_ASC) {
        st.setSort(new Sort (new SortField("threadDate", SortField.STRING, false)));
      }
      else if  (sort == SortOrder.CHRONICLE_DESC) {
        st.setSort(new Sort (new SortField("threadDate", SortField.STRING, true)));
      }
      else {
        st.setSort(Sort.RELEVANCE);
      }

      if (isSimilar) {
        // Both query calls take an offset and a count, end-start, rather than an end index.
        st.similars("cache", keyword, start,  end-start);
      }
      else {
        st.contains("cache", keyword, start, end-start);
      }
      Highlighter highlighter = new Highlighter(new QueryScorer(st.getLastQuery()));
      List<SearchResult> srl = new ArrayList<SearchResult>();
      // The loop stops at end-start entries even if more records came back; hits whose root
      // article is missing are dropped, so srl can be shorter than the window.
      for (int i = 0; i < st.getRecordList().size() && i + start < end; i++) {
        Article a = getArticle(st.getRecordList().get(i));
        if (a != null)
          srl.add(new SearchResult(sau, sat, a, false, highlighter));
      }
      // This is the total number of hits for the query, not the window size, and
      // SearchResultRenderer compares it with end to offer the next page.
      size = st.getHitLength();
      return srl;
    }
    catch (IOException e) {
      // todo error handling
      throw new IllegalStateException("Indexer failed", e);
    }
  }

  public int getSize() {
    return size;
  }
}
