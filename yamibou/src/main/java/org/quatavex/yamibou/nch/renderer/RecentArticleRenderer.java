/*
 * Renders the whole recent-article list as one search-style dl, numbered from 1 with a thread link
 * on every entry. A new ArticleConverter is made per call, and any failure is rethrown as
 * RuntimeException.
 */
package org.quatavex.yamibou.nch.renderer;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Content;
import org.quatavex.jspbp.renderer.AbstractRootRenderer;
import org.quatavex.jspbp.renderer.ViewState;
import org.quatavex.yamibou.web.SearchResult;

public class RecentArticleRenderer extends AbstractRootRenderer<List<SearchResult>> {

  public RecentArticleRenderer(ViewState viewState) {
    super(viewState);
  }

  @Override
  public List<Content> render() {
    ArticleConverter converter = new ArticleConverter(viewState.getRequest());
    List<Content> ret = new ArrayList<Content>();
    try {
      ret.add(converter.asSearch(this.source, 0, this.source.size()));
      return ret;
    }
    // todo error handling
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
