/*
 * Serves an Atom feed of every article whose status is NEW. The articles are fetched sorted by
 * date, and each one is turned into an entry through Utils.getFeedEntry, using author lookups,
 * localized status names and the context root URL. The feed title joins the configured site name
 * with two localized FeedMessage strings. The document is written as Atom XML.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.jdom.Document;
import org.jdom.output.XMLOutputter;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.web.atom.Entry;
import org.quatavex.yamibou.web.atom.Feed;
import org.quatavex.yamibou.web.atom.TypedElement;

/**
 * New request feed servlet
 */
public class NewArrivalFeedServlet extends HttpServlet {

	@Override
	public void init() {
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");

		Searcher<Article> sa = new Searcher<Article>();
		// Ascending sort on the stored "date" field string, so the order is by the text of that
		// field.
		sa.setSort(new Sort(new SortField("date", SortField.STRING, false)));
		// Start 0 and count Integer.MAX_VALUE fetch all NEW articles in one call.
		sa.matches("status", Status.NEW.name(), 0, Integer.MAX_VALUE);

		// Messages follow the request's locale, so the same feed can come out in different
		// languages.
		FeedMessage.Resource res = new FeedMessage.Resource(request.getLocale());

		Feed feed = new Feed();
		feed.setSelfUri(request.getRequestURL().toString());
		feed.setTitle(
			new TypedElement(TypedElement.Type.TEXT,
				Initializer.getSiteName() + " " + res.getString(FeedMessage.REQUEST_CENTER) + ":" + res.getString(FeedMessage.NEW_ARRIVAL)
			)
		);
		List<Entry> entryList = new ArrayList<Entry>();

		// The "enum-status" bundle is loaded for the request locale so that status names in
		// entries are localized too.
		ResourceBundle rb = ResourceBundle.getBundle("enum-status", request.getLocale());
		Searcher<Author> sau = new Searcher<Author>();
		// context root is the request URL up to and including the context path
		String contextRoot = Context.getContextRootUrl(request, getServletContext());

		for (Article a : sa.getRecordList()) {
			// Inserting each entry at index 0 reverses the ascending fetch order: articles dated
			// A, B, C come out as C, B, A.
			entryList.add(0, Utils.getFeedEntry(a, sau, rb, contextRoot, "operation.jnlp"));
		}

		feed.setEntryList(entryList);

		Document doc = new Document(feed.getElement());
		response.setContentType(MIME_TYPE);
		// The writer follows the charset declared in MIME_TYPE because setContentType is called
		// before getWriter.
		new XMLOutputter().output(doc, response.getWriter());
	}

	private static final String MIME_TYPE = "application/atom+xml; charset=UTF-8";
}
