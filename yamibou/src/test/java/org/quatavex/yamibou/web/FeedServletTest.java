package org.quatavex.yamibou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Test;

/** The three Atom feeds: /feed/new, /feed/request?id=, /task/?name= */
public class FeedServletTest extends ServerTestBase {

	private static String feed(String path) throws Exception {
		TestServer.Response r = server.get(path);
		assertEquals(r.text(), 200, r.status);
		assertTrue(r.header("Content-Type").startsWith("application/atom+xml"));
		return r.text();
	}

	@Test
	public void newArrivalsListNewArticlesForTheClient() throws Exception {
		Soap.post(server, null, "新人", "NEW", "新着の依頼");
		Soap.post(server, null, "新人", "ACCEPTED", "受諾済みの依頼");
		String f = feed("/feed/new");
		assertTrue(f.contains("<title>Yamibou リクエストセンター:新着</title>"));
		assertTrue(f.contains("<entry>"));
		assertTrue(f.contains("<title>新規</title>"));
		assertTrue(f.contains("<author><name>新人</name></author>"));
		assertTrue(f.contains("<content>新着の依頼</content>"));
		assertTrue(f.contains("href=\"" + server.base + "/operation.jnlp\""));
		assertFalse(f.contains("受諾済みの依頼"));
	}

	@Test
	public void requestFeedShowsTheWholeThread() throws Exception {
		UUID root = Soap.post(server, null, "依頼者", "ACCEPTED", "スレッドの依頼");
		UUID reply = Soap.post(server, root, "応答者", "COMMENT", "コメントです");
		String f = feed("/feed/request?id=" + reply);
		assertTrue(f.contains("<title>リクエストとして受諾</title>"));
		assertTrue(f.contains("<content>スレッドの依頼</content>"));
		assertTrue(f.contains("<content>コメントです</content>"));
		assertTrue(f.contains("<title>コメント</title>"));
		assertTrue(f.contains("href=\"" + server.base + "/thread.jsp?articleId=" + root + "\""));
		assertTrue(f.indexOf("コメントです") < f.indexOf("スレッドの依頼"));
	}

	@Test
	public void requestFeedRefusesBadMissingAndHiddenIds() throws Exception {
		UUID hidden = Soap.post(server, null, "依頼者", "CONFIDENTIAL", "非公開の依頼");
		assertEquals(404, server.get("/feed/request?id=" + hidden).status);
		assertEquals(404, server.get("/feed/request?id=" + UUID.randomUUID()).status);
		// a reply answers as its request does: hidden, or removed
		assertEquals(404, server.get("/feed/request?id=" + Soap.post(server, hidden, "応答者", "COMMENT", "返事")).status);
		UUID removed = Soap.post(server, null, "依頼者", "ACCEPTED", "消される依頼");
		UUID orphan = Soap.post(server, removed, "応答者", "COMMENT", "残った返事");
		Soap.call(server, "removeArticle", Soap.uuid(removed));
		Soap.call(server, "await");
		assertEquals(404, server.get("/feed/request?id=" + orphan).status);
		assertEquals(404, server.get("/thread.jsp?articleId=" + orphan).status);
		assertEquals(400, server.get("/feed/request?id=xyz").status);
		assertEquals(400, server.get("/feed/request").status);
	}

	@Test
	public void taskFeedGivesTheTopTaskOfTheNamedStackOrNoEntry() throws Exception {
		UUID low = Soap.post(server, null, "依頼者", "ACCEPTED", "後回しの依頼");
		UUID high = Soap.post(server, null, "依頼者", "ACCEPTED", "急ぎの依頼");
		String name = "窓口 A";
		UUID stack = UUID.randomUUID();
		Soap.call(server, "setTaskStack", "<id>" + Soap.uuid(stack) + "</id><lastPriority>5</lastPriority><name>" + name + "</name>");
		Soap.call(server, "await");
		// as page/respondent/Index redirects to it
		String path = "/task/?name=" + Utils.encodeUrlSpc(name);
		String empty = feed(path);
		assertTrue(empty.contains("リクエストセンター:" + name + "</title>"));
		assertTrue(empty.contains("rel=\"self\""));
		assertFalse(empty.contains("<entry>"));

		for (UUID a : new UUID[] { low, high }) {
			Soap.call(server, "setTask", "<articleId>" + Soap.uuid(a) + "</articleId><id>" + Soap.uuid(UUID.randomUUID())
					+ "</id><priority>" + (a == high ? 5 : 1) + "</priority><taskStackId>" + Soap.uuid(stack) + "</taskStackId>");
		}
		Soap.call(server, "await");
		String f = feed(path);
		assertTrue(f.contains("リクエストセンター:" + name + "</title>"));
		assertTrue(f.contains("<content>急ぎの依頼</content>"));
		assertFalse(f.contains("後回しの依頼"));

		assertEquals(400, server.get("/task/?name=" + Utils.encodeUrlSpc("ない窓口")).status);
		assertEquals(400, server.get("/task/").status);
	}
}
