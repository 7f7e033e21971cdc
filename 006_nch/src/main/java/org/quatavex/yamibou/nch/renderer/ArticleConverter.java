/*
 * Builds JDOM definition-list markup for thread and search pages from a list of search results,
 * pairing a headline dt with a body dd for each result. Both public methods use buildHeadline for
 * the numbered author, date and status line, and appendEscapedContent to turn each result's markup
 * string into child nodes. asThread links to the thread only for results flagged as child requests
 * and adds attachment links, while asSearch always links to the thread and numbers rows from an
 * absolute start index. The date format, converters, parser and context path are set up once per
 * request in the constructor.
 */
package org.quatavex.yamibou.nch.renderer;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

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
    /**
     * Formats in Japanese with the JST zone, giving text in the shape year/month/day, weekday in
     * parentheses, then hours:minutes:seconds.
     */
    private final DateFormat df;
    private final AuthorNameConverter anc;
    private final StatusConverter sc;
    /**
     * Prefixed to attachment links so they resolve under the web application's context root.
     */
    private final String contextPath;
    /**
     * Reused by every appendEscapedContent call on this converter.
     */
    private final SAXBuilder builder = new SAXBuilder();
    private final Message.Resource mres = new Message.Resource(Locale.JAPANESE);

    public ArticleConverter(final HttpServletRequest request) {
        df = new SimpleDateFormat("yyyy/MM/dd(E) HH:mm:ss", Locale.JAPANESE);
        df.setTimeZone(TimeZone.getTimeZone("JST"));
        anc = new AuthorNameConverter();
        sc = new StatusConverter();
        contextPath = request.getContextPath();
    }

    /**
     * Rows are numbered from 1 by position in the list, so the third result gets the headline "3
     * :".
     */
    public Element asThread(final List<SearchResult> srl)
            throws ServletException, IOException {
        final Element root = new Element("dl");
        int i = 0;
        for (final SearchResult sr : srl) {
            final Element dt = buildHeadline(sr, i);
            // Only results flagged as child requests get a link back to their whole thread.
            if (sr.isChildRequest()) {
                final Article a = sr.getArticle();
                final String aid;
                // A comment links to the article it references, so the link opens the thread it
                // belongs to; any other article links to its own id.
                if (a.getStatus() == Status.COMMENT) {
                    aid = a.getReferenceArticleId().toString();
                } else {
                    aid = a.getId().toString();
                }
                final Element threadLink = new Element("a")
                        .setAttribute("href", "thread.jsp?articleId=" + aid)
                        .addContent(mres.getString(Message.READ_THIS_THREAD));
                dt.addContent(" ").addContent(threadLink);
            }
            root.addContent(dt);

            final Element ce = new Element("span");
            appendEscapedContent(ce, sr.getEscapedContent());
            final Element dd = new Element("dd").addContent(
                    new Element("br")).addContent(ce);
            // The attachment link is built from the context path, the result's link path and the
            // attachment id as an id query parameter, and is labelled with the file name.
            if (sr.getAttachment() != null) {
                final Attachment at = sr.getAttachment();
                final String href = contextPath + sr.getLinkPath()
                        + "?id=" + at.getId().toString();
                dd.addContent(new Element("br")).addContent(
                        new Element("a").setAttribute("href", href)
                        .addContent("添付ファイル:" + at.getFilename()));
            }
            root.addContent(dd);
            i++;
        }
        return root;
    }

    /**
     * start and end are absolute positions in the full hit list, while srl holds only that window;
     * when they are equal there is nothing to render and the caller gets null, not an empty list.
     */
    public Element asSearch(final List<SearchResult> srl, final int start,
            final int end) throws ServletException, IOException {
        if (start == end) {
            return null;
        }

        final Element root = new Element("dl");
        for (int i = start; i < end; i++) {
            // srl is indexed relative to start, so with start 20 the first row reads srl.get(0)
            // but is numbered 21 by buildHeadline.
            final SearchResult sr = srl.get(i - start);
            final Element dt = buildHeadline(sr, i);
            final Article a = sr.getArticle();
            final String aid;
            if (a.getStatus() == Status.COMMENT) {
                aid = a.getReferenceArticleId().toString();
            } else {
                aid = a.getId().toString();
            }
            final Element threadLink = new Element("a").setAttribute("href",
                    "thread.jsp?articleId=" + aid)
                    .addContent(mres.getString(Message.READ_THIS_THREAD));
            dt.addContent(" ").addContent(threadLink);
            root.addContent(dt);

            final Element ce = new Element("span");
            appendEscapedContent(ce, sr.getEscapedContent());
            final Element dd = new Element("dd").addContent(
                    new Element("br")).addContent(ce);
            root.addContent(dd);
        }

        return root;
    }

    private void appendEscapedContent(final Element root, final String content)
            throws ServletException {
        try {
            // The string is wrapped in a synthetic root so that text and several sibling elements
            // can be parsed as one well-formed document; only the root's children are copied out.
            final Document doc = builder.build(new StringReader("<r>" + content
                    + "</r>"));
            root.addContent(doc.getRootElement().cloneContent());
        } catch (JDOMException e) {
            throw new ServletException(e);
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    /**
     * i is zero-based and shown as i + 1, giving e.g. "1 :", then the author element, ":", the
     * formatted date, a space and a span of class status.
     */
    private Element buildHeadline(final SearchResult sr, final int i) {
        final String authorName = sr.getAuthor().getName();
        final Element author = anc.convert(authorName);
        final String dateStr = df.format(sr.getArticle().getDate());
        final String statusStr = sc.convert(sr.getArticle().getStatus());
        final Element status = new Element("span").setAttribute("class",
                "status").addContent(statusStr);
        return new Element("dt").addContent(Integer.toString(i + 1)).addContent(
                " :").addContent(author).addContent(":").addContent(dateStr)
                .addContent(" ").addContent(status);
    }
}
