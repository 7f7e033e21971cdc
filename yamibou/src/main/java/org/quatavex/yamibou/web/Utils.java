package org.quatavex.yamibou.web;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Pattern;

import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Configuration;
import org.quatavex.yamibou.web.atom.Entry;
import org.quatavex.yamibou.web.atom.Link;
import org.quatavex.yamibou.web.atom.Person;
import org.quatavex.yamibou.web.atom.TypedElement;

/**
 * Helpers shared by the servlets and the pages
 */
public class Utils {

	/**
	 * URL-encodes s in UTF-8, with spaces as %20, for a path segment or a query value
	 */
	public static String encodeUrlSpc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/**
	 * @return operator names, which a posted name may not contain
	 */
	public static Set<String> getOperatorNameSet() {
		Set<String> set = new HashSet<String>();
		for (Configuration c : getConfigurationList(Configuration.Type.OPERATOR_NAME_PATTERN)) {
			set.add(c.getValue());
		}
		return set;
	}

	/**
	 * @return one pattern of all forbidden name regexes; with none, a pattern that never matches
	 */
	public static Pattern getForbiddenPattern() {
		StringBuilder sb = new StringBuilder();
		for (Configuration c : getConfigurationList(Configuration.Type.FORBIDDEN_NAME_REGEX)) {
			sb.append(sb.length() == 0 ? "" : "|").append("(?:").append(c.getValue()).append(")");
		}
		return Pattern.compile(sb.length() == 0 ? "(?!)" : sb.toString());
	}

	private static List<Configuration> getConfigurationList(Configuration.Type type) {
		Searcher<Configuration> sc = new Searcher<Configuration>();
		try {
			sc.matches(Configuration.F_CONFIG_TYPE, type.name(), 0, Integer.MAX_VALUE);
		}
		catch (IOException e) {
			throw new RuntimeException("IOException", e);
		}
		return sc.getRecordList();
	}

	/**
	 * Feed entry of an article, linked to its thread page
	 */
	public static Entry getFeedEntry(Article a, Searcher<Author> sau, ResourceBundle rb, String contextRoot) throws IOException {
		return getFeedEntry(a, sau, rb, contextRoot, "thread.jsp?articleId=" + a.getId());
	}

	/**
	 * Feed entry of an article, linked to file under the context root
	 */
	public static Entry getFeedEntry(Article a, Searcher<Author> sau, ResourceBundle rb, String contextRoot, String file) throws IOException {
		Author author = sau.getInstance(a.getAuthorId());
		String status = rb.getString(a.getStatus().name());
		Entry e = new Entry(
			new TypedElement(TypedElement.Type.TEXT, status),
			new TypedElement(TypedElement.Type.TEXT, a.getContent()),
			new TypedElement(TypedElement.Type.TEXT, status),
			new Person(author == null ? a.getAuthorId().toString() : author.getName()),
			new Link(contextRoot + "/" + file, null));
		e.setUpdated(a.getDate());
		return e;
	}
}
