/*
 * Builds an Atom feed for one request thread, identified by the UUID in "id". A child article is
 * first swapped for its parent, and confidential or missing threads answer 404. The feed holds a
 * synthetic status entry, then the thread's replies, then the root article. It is written as Atom
 * XML whose title uses the site name.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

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
import org.quatavex.yamibou.web.atom.Link;
import org.quatavex.yamibou.web.atom.Person;
import org.quatavex.yamibou.web.atom.TypedElement;

/**
 * Request feed servlet
 */
public class RequestFeedServlet extends HttpServlet {

	@Override
	public void init() {
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Searcher<Article> sa = new Searcher<Article>();
		Article article;
		String ids = request.getParameter(QN_ID);
		if (ids == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		try {
			// UUID.fromString throws IllegalArgumentException for malformed text, which is mapped
			// to 400.
			article = sa.getInstance(UUID.fromString(ids));
		}
		catch (IllegalArgumentException e) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		// A link to a child article resolves to its thread root, so any article id of a thread
		// yields the same feed.
		if (article != null && article.getStatus().getThreadCache() == Status.ThreadCache.CHILD) {
			article = sa.getInstance(article.getReferenceArticleId());
		}
		// Confidential articles, and missing or confidential parents, answer 404 exactly like missing
		// ones.
		if (article == null || article.getStatus() == Status.CONFIDENTIAL) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}

		FeedMessage.Resource res = new FeedMessage.Resource(request.getLocale());

		Feed feed = new Feed();
		// The query string is kept in the self URI because the id alone identifies which thread
		// this feed is.
		feed.setSelfUri(request.getRequestURL().append("?").append(request.getQueryString()).toString());
		feed.setTitle(new TypedElement(TypedElement.Type.TEXT,
			Initializer.getSiteName() + " " + res.getString(FeedMessage.REQUEST_CENTER)
		));
		List<Entry> entryList = new ArrayList<Entry>();

		// add articles
		sa.setSort(new Sort(new SortField("date", SortField.STRING, false)));
		// Status names in entries follow the request locale.
		ResourceBundle rb = ResourceBundle.getBundle("enum-status", request.getLocale());
		Searcher<Author> sau = new Searcher<Author>();
		String contextRoot = Context.getContextRootUrl(request, getServletContext());
		// The root entry is added first, so the later index-0 inserts push it to the end of the
		// list.
		entryList.add(0, Utils.getFeedEntry(article, sau, rb, contextRoot));
		// Every article referencing the root is fetched, sorted ascending by the date string set
		// above.
		sa.matches("refArticleid", article.getId().toString(), 0, Integer.MAX_VALUE);
		for (Article a : sa.getRecordList()) {
			// Articles whose status has ThreadCache.NO are left out of the thread feed.
			if (a.getStatus().getThreadCache() != Status.ThreadCache.NO) {
				// The index-0 insert reverses the order: replies dated C1 then C2 give [C2, C1,
				// root].
				entryList.add(0, Utils.getFeedEntry(a, sau, rb, contextRoot));
			}
		}

		// A synthetic entry, not backed by any article, reports the thread's current status. It is
		// authored by the request center, stamped with the current time and linked to the context
		// root.
		Entry e = new Entry();
		e.setAuthor(new Person(res.getString(FeedMessage.REQUEST_CENTER)));
		e.setUpdated(new Date());
		e.setLink(new Link(contextRoot + "/", null));

		// ACCEPTED gets separate title and summary texts. NEW, REJECTED, RESOLVED and REDUNDANT
		// reuse one element for both. Any status without a case leaves this entry's title and
		// summary unset.
		switch (article.getStatus()) {
		case ACCEPTED:
			e.setTitle(new TypedElement(TypedElement.Type.TEXT, res.getString(FeedMessage.ACCEPT_AS_REQUEST)));
			e.setSummary(new TypedElement(TypedElement.Type.TEXT, res.getString(FeedMessage.NOW_WORKING)));
			break;

		case NEW: {
				TypedElement te = new TypedElement(TypedElement.Type.TEXT, res.getString(FeedMessage.WAITING_OPERATOR_CHECK));
				e.setTitle(te);
				e.setSummary(te);
			}
			break;

		case REJECTED: {
				TypedElement te = new TypedElement(TypedElement.Type.TEXT, res.getString(FeedMessage.REJECTED));
				e.setTitle(te);
				e.setSummary(te);
			}
			break;

		case RESOLVED: {
				TypedElement te = new TypedElement(TypedElement.Type.TEXT, res.getString(FeedMessage.RESOLVED));
				e.setTitle(te);
				e.setSummary(te);
			}
			break;

		case REDUNDANT: {
				TypedElement te = new TypedElement(TypedElement.Type.TEXT, res.getString(FeedMessage.REDUNDANT));
				e.setTitle(te);
				e.setSummary(te);
			}
			break;
		}

		// Inserted last at index 0, so the status entry heads the feed, for example [status, C2,
		// C1, root].
		entryList.add(0, e);

		feed.setEntryList(entryList);

		Document doc = new Document(feed.getElement());
		response.setContentType(MIME_TYPE);
		new XMLOutputter().output(doc, response.getWriter());
	}

	private static final String MIME_TYPE = "application/atom+xml; charset=UTF-8";

	/**
	 * query name: id, UUID
	 */
	private static final String QN_ID = "id";
}
