/*
 * Turns search results into JDOM definition lists for the board pages. Each result becomes a dt
 * headline followed by a dd. The headline holds a number, the author name marked up by
 * AuthorNameConverter, a JST date and a status span. The dd holds the result's escaped content,
 * parsed back into XML nodes. asThread adds a thread link only for child requests and adds
 * attachment links, while asSearch always adds a thread link and numbers entries from a given
 * offset.
 */
package org.quatavex.yamibou.nch.renderer;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.quatavex.yamibou.nch.Message;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.web.SearchResult;
import org.quatavex.yamibou.web.StatusConverter;

public class ArticleConverter {
  private final DateFormat df;
  private final AuthorNameConverter anc;
  private final StatusConverter sc;
  private final String contextPath;
  private final SAXBuilder builder = new SAXBuilder();
  private final Message.Resource mres = new Message.Resource(Locale.JAPANESE);

  public ArticleConverter(HttpServletRequest request) {
    // With the Japanese locale, the E pattern prints the weekday in Japanese inside the
    // parentheses after the date.
    df = new SimpleDateFormat("yyyy/MM/dd(E) HH:mm:ss", Locale.JAPANESE);
    df.setTimeZone(TimeZone.getTimeZone("JST"));
    anc = new AuthorNameConverter();
    sc = new StatusConverter();
    contextPath = request.getContextPath();
  }

  /**
   * For a CHILD thread-cache status the link targets the article this one references; every other
   * status uses the article's own id.
   */
  private UUID getArticleId(SearchResult sr) {
      Article a = sr.getArticle();
      if (a.getStatus().getThreadCache() == Status.ThreadCache.CHILD) {
          return a.getReferenceArticleId();
      }
      else {
          return a.getId();
      }
  }

  /**
   * The list index i drives the headline number, so a thread always starts at 1 and follows list
   * order.
   */
  public Element asThread(final List<SearchResult> srl) throws ServletException, IOException {
    Element root = new Element("dl");
    int i = 0;
    for (SearchResult sr: srl) {
      Element dt = buildHeadline(sr, i);
      if (sr.isChildRequest()) {
        Element threadLink = (new Element("a")).setAttribute("href", "thread.jsp?articleId="+getArticleId(sr))
          .addContent(mres.getString(Message.READ_THIS_THREAD));
        dt.addContent(" ").addContent(threadLink);
      }
      root.addContent(dt);
      Element ce = new Element("span");
      appendEscapedContent(ce, sr.getEscapedContent());
      Element dd = (new Element("dd")).addContent(new Element("br")).addContent(ce);
      if (sr.getAttachment() != null) {
        Attachment at = sr.getAttachment();
        // The href joins the context path, the result's link path and the attachment id as the id
        // query value, e.g. context "/app" gives "/app" + linkPath + "?id=" + id.
        String href = contextPath + sr.getLinkPath() + "?id=" + at.getId().toString();
        dd.addContent(new Element("br"))
          .addContent(new Element("a").setAttribute("href", href).
          addContent("添付ファイル:"+at.getFilename()));
      }
      root.addContent(dd);
      i++;
    }
    return root;
  }

  public Element asSearch(final List<SearchResult> srl,
                          final int start,
                          final int end) throws ServletException, IOException {
    // An empty range yields null instead of an empty dl, and callers add the return value as it
    // is.
    if (start == end) return null;
    Element root = new Element("dl");
    for (int i = start; i < end; i++) {
      // srl holds only the window, so its index is i-start while i keeps the absolute rank: start
      // 10, end 13 reads srl[0..2] and numbers them 11 to 13; end-start must not exceed
      // srl.size().
      SearchResult sr = srl.get(i-start);
      Element dt = buildHeadline(sr, i);
      Element threadLink = (new Element("a")).setAttribute("href", "thread.jsp?articleId="+getArticleId(sr))
        .addContent(mres.getString(Message.READ_THIS_THREAD));
      dt.addContent(" ").addContent(threadLink);
      root.addContent(dt);
      Element ce = new Element("span");
      appendEscapedContent(ce, sr.getEscapedContent());
      Element dd = (new Element("dd")).addContent(new Element("br")).addContent(ce);
      root.addContent(dd);
    }
    return root;
  }

  private void appendEscapedContent(Element root, String content) throws ServletException {
    try {
      // Wrapping the content in <r> lets plain text and several sibling elements parse as one
      // document; the content must already be a well-formed, escaped fragment, or the parse fails
      // and surfaces as a ServletException.
      Document doc = builder.build(new StringReader("<r>"+content+"</r>"));
      // Clones of the parsed children are added, so the temporary document is left as it was.
      root.addContent(doc.getRootElement().cloneContent());
    }
    // todo error handling
    catch (JDOMException e) {
      throw new ServletException(e);
    }
    catch (IOException e) {
      throw new ServletException(e);
    }
  }


  private Element buildHeadline(SearchResult sr, int i) {
    String authorName = sr.getAuthor().getName();
    Element author = anc.convert(authorName);
    String dateStr = df.format(sr.getArticle().getDate());
    String statusStr = sc.convert(sr.getArticle().getStatus());
    Element status = (new Element("span")).setAttribute("class", "status").addContent(statusStr);

    // The headline reads number, " :", author span, ":", date, a space, then the status span; i=0
    // is shown as "1".
    return (new Element("dt")).
      addContent(Integer.toString(i+1)).addContent(" :").addContent(author).addContent(":").
      addContent(dateStr).addContent(" ").addContent(status);
  }
}
