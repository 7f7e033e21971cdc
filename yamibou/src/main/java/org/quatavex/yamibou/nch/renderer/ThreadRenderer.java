/*
 * Renders a list of search results as one thread dl through ArticleConverter.asThread, numbered
 * from 1 with attachment links. A null source gives null rather than a list, and any failure is
 * rethrown as RuntimeException.
 */
package org.quatavex.yamibou.nch.renderer;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Content;
import org.quatavex.jspbp.renderer.AbstractRootRenderer;
import org.quatavex.jspbp.renderer.ViewState;
import org.quatavex.yamibou.web.SearchResult;

public class ThreadRenderer extends AbstractRootRenderer<List<SearchResult>> {
  public ThreadRenderer(ViewState viewState) {
    super(viewState);
  }

  @Override
  public List<Content> render() {
    if (this.source == null) return null;
    ArticleConverter converter = new ArticleConverter(viewState.getRequest());
    List<Content> ret = new ArrayList<Content>();
    try {
      ret.add(converter.asThread(this.source));
      return ret;
    }
    // todo error handling
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
