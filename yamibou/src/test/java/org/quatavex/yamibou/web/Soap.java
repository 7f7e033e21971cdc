package org.quatavex.yamibou.web;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain SOAP 1.1 calls (RPC/literal, as the client's Axis stub sends them) to /Yamibou of a TestServer.
 */
public final class Soap {

	private Soap() {
	}

	/** Envelope of operation op whose parts arg0, arg1... hold the given XML (null: part left out). */
	static byte[] envelope(String op, String... args) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
				+ "<y:" + op + " xmlns:y=\"http://yamibou.sourceforge.jp/20061207\">");
		for (int i = 0; i < args.length; i++) {
			if (args[i] != null) {
				sb.append("<arg").append(i).append('>').append(args[i]).append("</arg").append(i).append('>');
			}
		}
		sb.append("</y:").append(op).append("></s:Body></s:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Calls op as the operator and returns the response envelope; fails unless 200. */
	public static String call(TestServer s, String op, String... args) throws Exception {
		TestServer.Response r = s.post("/Yamibou", "text/xml; charset=UTF-8", envelope(op, args), true);
		assertEquals(r.text(), 200, r.status);
		return r.text();
	}

	/** UUIDWrapper content */
	static String uuid(UUID u) {
		return "<empty>false</empty><leastSignificantBits>" + u.getLeastSignificantBits()
				+ "</leastSignificantBits><mostSignificantBits>" + u.getMostSignificantBits() + "</mostSignificantBits>";
	}

	/** The UUIDWrappers named element in xml, in order. */
	static List<UUID> uuids(String xml, String element) {
		Matcher m = Pattern.compile("<" + element + "><empty>false</empty><leastSignificantBits>(-?\\d+)</leastSignificantBits>"
				+ "<mostSignificantBits>(-?\\d+)</mostSignificantBits></" + element + ">").matcher(xml);
		List<UUID> list = new ArrayList<UUID>();
		while (m.find()) {
			list.add(new UUID(Long.parseLong(m.group(2)), Long.parseLong(m.group(1))));
		}
		return list;
	}

	/** Creates the author if new, posts as them (root null: a new request) and waits for the index; returns the article id. */
	static UUID post(TestServer s, UUID root, String author, String status, String content) throws Exception {
		call(s, "createAuthor", author, "pw");
		String r = call(s, "postArticle", root == null ? null : uuid(root), author, "pw", status, content);
		call(s, "await");
		return uuids(r, "articleId").get(0);
	}
}
