/*
 * Serves an Atom feed for a task stack named by the "name" parameter. The stack is found by name,
 * its tasks are fetched and sorted by priority, and only the highest-priority task's article
 * becomes an entry. A missing name or unknown stack answers 400. The feed title joins the site
 * name, a localized FeedMessage string and the stack name.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.output.XMLOutputter;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Task;
import org.quatavex.yamibou.record.TaskStack;
import org.quatavex.yamibou.web.atom.Entry;
import org.quatavex.yamibou.web.atom.Feed;
import org.quatavex.yamibou.web.atom.TypedElement;

/**
 * Task queue feed servlet
 */
public class TaskFeedServlet extends HttpServlet {

	@Override
	public void init() {
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Decoding is set before the first getParameter call, since the name may hold non-ASCII
		// text.
		request.setCharacterEncoding("UTF-8");
		String name = request.getParameter(QN_NAME);
		if (name == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		Searcher<TaskStack> sts = new Searcher<TaskStack>();
		// Only the first hit is fetched, so if several stacks share a name, just one of them is
		// used.
		sts.matches("taskStackName", name, 0, 1);
		if (sts.getHitLength() == 0) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		TaskStack ts = sts.getRecordList().get(0);
		if (ts == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		Searcher<Task> st = new Searcher<Task>();
		// All tasks of the stack are fetched, then copied into a new list so they can be sorted in
		// place.
		st.matches("taskStackId", ts.getId().toString(), 0, Integer.MAX_VALUE);
		// highest priority first
		List<Task> tl = new ArrayList<Task>(st.getRecordList());
		Collections.sort(tl, new Comparator<Task>() {
			public int compare(Task left, Task right) {
				// The comparator returns the sign of the long difference, so a higher right
				// priority sorts left after right. For example, priorities 3, 7, 5 become 7, 5, 3.
				long diff = right.getPriority() - left.getPriority();
				if (diff > 0) {
					return 1;
				}
				else if (diff == 0) {
					return 0;
				}
				else {
					return -1;
				}
			}
		});
		Searcher<Article> sa = new Searcher<Article>();

		FeedMessage.Resource res = new FeedMessage.Resource(request.getLocale());

		Feed feed = new Feed();
		// The query string is kept in the self URI because the stack name selects what this feed
		// shows.
		feed.setSelfUri(request.getRequestURL().append("?").append(request.getQueryString()).toString());
		// The raw stack name from the request goes into the title, so each stack's feed has a
		// distinct title.
		feed.setTitle(new TypedElement(TypedElement.Type.TEXT,
			Initializer.getSiteName() + " " + res.getString(FeedMessage.REQUEST_CENTER) + ":" + name
		));

		// add articles
		ResourceBundle rb = ResourceBundle.getBundle("enum-status", request.getLocale());
		Searcher<Author> sau = new Searcher<Author>();
		String contextRoot = Context.getContextRootUrl(request, getServletContext());

		List<Entry> entryList = new ArrayList<Entry>();
		// Only the top task's article goes into the feed; an empty stack gives a feed with no entry.
		if (!tl.isEmpty()) {
			// Ties in priority keep their fetch order, since Collections.sort is stable.
			Article a = sa.getInstance(tl.get(0).getArticleId());
			entryList.add(0, Utils.getFeedEntry(a, sau, rb, contextRoot));
		}

		feed.setEntryList(entryList);

		Document doc = new Document(feed.getElement());
		response.setContentType(MIME_TYPE);
		new XMLOutputter().output(doc, response.getWriter());
	}

	private static final String MIME_TYPE = "application/atom+xml; charset=UTF-8";

	/**
	 * 'name' is query name for task queue, String
	 */
	private static final String QN_NAME = "name";
}
