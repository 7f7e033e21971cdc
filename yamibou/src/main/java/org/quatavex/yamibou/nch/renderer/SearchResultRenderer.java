/*
 * Renders one page of search results followed by optional paging links. The start and end query
 * parameters pick the window, and SearchSource fetches that window and records the total hit
 * count. ArticleConverter then turns the window into a dl. A paragraph with links to the first
 * ten, the previous hundred and the next hundred is added only when at least one of those links
 * applies.
 */
package org.quatavex.yamibou.nch.renderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Content;
import org.jdom.Element;
import org.quatavex.jspbp.renderer.AbstractRootRenderer;
import org.quatavex.jspbp.renderer.ViewState;
import org.quatavex.yamibou.web.SearchResult;

public class SearchResultRenderer extends AbstractRootRenderer<SearchSource> {
  private static final String QN_START = "start";
  private static final String QN_END = "end";
  private static final int DEFAULT_SIZE = 10;

  public SearchResultRenderer(ViewState viewState) {
    super(viewState);
  }

  /**
   * A missing or empty value, an unparsable number, or any other runtime failure while reading the
   * map gives the default.
   */
  private int getIntParameter(String qn, int defaultValue) {
    try {
      List<String> vs = viewState.getQueryMap().get(qn);
      if (vs == null || vs.size() <= 0) {
        return defaultValue;
      }
      else {
        return Integer.parseInt(vs.get(0));
      }
    }
    catch (RuntimeException e) { return defaultValue; }
  }

  @Override
  public List<Content> render() {
    if (this.source == null) { return Collections.emptyList(); }
    ArticleConverter converter = new ArticleConverter(viewState.getRequest());
    List<Content> ret = new ArrayList<Content>();
    int start = getIntParameter(QN_START, 0);
    List<SearchResult> srl = source.getData(start, getIntParameter(QN_END, start + DEFAULT_SIZE));
    // end is clamped to what was actually returned: start 20 with no end asks for 20..30, and if
    // only 7 results come back end becomes 27, so asSearch never reads past srl.
    int end = Math.min(getIntParameter(QN_END, start + DEFAULT_SIZE), start + srl.size());
    try {
      ret.add(converter.asSearch(srl, start, end));
    }
    // todo error handling
    catch (Exception e) {
      throw new RuntimeException(e);
    }
    boolean hasNavigation = false;
    Element root = new Element("p");
    if (start != 0) {      
      appendLink(root, 0, DEFAULT_SIZE).addContent("1-10");
      root.addContent(" ");
      hasNavigation = true;
    }
    // The previous-hundred link appears only when start exceeds 100, so its start, start-100, is
    // always positive.
    if (start > 100) {      
      appendLink(root, start-100, start).addContent("前100");
      root.addContent(" ");
      hasNavigation = true;
    }
    // getSize is the total hit count stored by the getData call above, so this check must come
    // after it.
    if (source.getSize() > end) {
      appendLink(root, end, end+100).addContent("次100");
      hasNavigation = true;
    }
    if (hasNavigation) {
      ret.add(root);
    }
    return ret;
  }

  private Element appendLink(Element parent, int start, int end) {
    List<String> sv;
    // A zero bound is passed as an empty value list rather than as "0".
    if (start == 0) {
      sv = Collections.emptyList();
    }
    else {
      sv = Arrays.asList(new String[]{ Integer.toString(start) });
    }
    List<String> ev;
    if (end == 0) {
      ev = Collections.emptyList();
    }
    else {
      ev = Arrays.asList(new String[]{ Integer.toString(end) });
    }

    Map<String, List<String>> kv = new HashMap<String, List<String>>();
    kv.put(QN_START, sv);
    kv.put(QN_END, ev);
    Element link = new Element("a");
    link.setAttribute("href", viewState.getNewUrl(kv));
    parent.addContent(link);
    return link;
  }
}
