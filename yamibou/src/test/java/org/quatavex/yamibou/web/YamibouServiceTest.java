package org.quatavex.yamibou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/** The SOAP service at /Yamibou (web.ws20061207.YamibouWS) in the webapp. */
public class YamibouServiceTest extends ServerTestBase {

	private static String configuration(UUID id, String type, String value) {
		return "<configurationType>" + type + "</configurationType><id>" + Soap.uuid(id) + "</id><value>" + value + "</value>";
	}

	@Test
	public void wsdlIsPublicWithAllOperations() throws Exception {
		TestServer.Response r = server.get("/Yamibou?wsdl");
		assertEquals(200, r.status);
		String portType = r.text().substring(r.text().indexOf("<portType"), r.text().indexOf("</portType>"));
		assertEquals(25, portType.split("<operation ").length - 1);
	}

	@Test
	public void writeNeedsTheOperatorLogin() throws Exception {
		String cw = configuration(UUID.randomUUID(), "OPERATOR_NAME_PATTERN", "login-check");
		TestServer.Response r = server.post("/Yamibou", "text/xml; charset=UTF-8", Soap.envelope("setConfiguration", cw), false);
		assertEquals(401, r.status);
		Soap.call(server, "await");
		assertFalse(Soap.call(server, "getConfigurationList").contains("login-check"));

		Soap.call(server, "setConfiguration", cw);
		Soap.call(server, "await");
		assertTrue(Soap.call(server, "getConfigurationList").contains("<value>login-check</value>"));
	}

	/** The client moves an article by setArticle; an empty referenceArticleId (UUIDWrapper.empty) makes it a root. */
	@Test
	public void setArticleMovesAnArticleBetweenThreads() throws Exception {
		UUID first = Soap.post(server, null, "依頼者", "ACCEPTED", "一つ目");
		UUID second = Soap.post(server, null, "依頼者", "ACCEPTED", "二つ目");
		UUID reply = Soap.post(server, first, "応答者", "COMMENT", "移す返事");
		String thread = Soap.call(server, "getThread", Soap.uuid(first));
		assertEquals(Arrays.asList(first, reply), Soap.uuids(thread, "id"));
		assertTrue(thread.contains("<authorName>応答者</authorName>"));
		assertTrue(thread.contains("<content>一つ目</content>"));
		String item = thread.substring(thread.lastIndexOf("<item>") + 6, thread.lastIndexOf("</item>"));
		assertTrue(item.contains("移す返事"));

		Soap.call(server, "setArticle", item.replaceFirst("<referenceArticleId>.*?</referenceArticleId>",
				"<referenceArticleId>" + Soap.uuid(second) + "</referenceArticleId>"));
		Soap.call(server, "await");
		assertEquals(Arrays.asList(first), Soap.uuids(Soap.call(server, "getThread", Soap.uuid(first)), "id"));
		assertEquals(Arrays.asList(second, reply), Soap.uuids(Soap.call(server, "getThread", Soap.uuid(second)), "id"));

		Soap.call(server, "setArticle", item.replaceFirst("<referenceArticleId>.*?</referenceArticleId>",
				"<referenceArticleId><empty>true</empty><leastSignificantBits>0</leastSignificantBits><mostSignificantBits>0</mostSignificantBits></referenceArticleId>"));
		Soap.call(server, "await");
		assertEquals(Arrays.asList(second), Soap.uuids(Soap.call(server, "getThread", Soap.uuid(second)), "id"));
		assertTrue(Soap.call(server, "getThread", Soap.uuid(reply)).contains("<referenceArticleId><empty>true</empty>"));
	}

	@Test
	public void postArticleChecksTheAuthor() throws Exception {
		Soap.call(server, "createAuthor", "作者", "right");
		assertTrue(Soap.call(server, "postArticle", null, "作者", "wrong", "NEW", "x").contains("<type>BAD_PASSWORD</type>"));
		String r = Soap.call(server, "postArticle", null, "いない人", "pw", "NEW", "x");
		assertTrue(r.contains("<type>NO_AUTHOR</type>"));
		assertTrue(r.contains("<articleId><empty>true</empty>"));
		assertTrue(Soap.call(server, "createAuthor", "作者", "other").contains("<return>false</return>"));
	}

	@Test
	public void removeArticleTaskWithAndWithoutTasks() throws Exception {
		UUID article = Soap.post(server, null, "依頼者", "ACCEPTED", "タスクなし");
		Soap.call(server, "removeArticleTask", Soap.uuid(article));

		UUID stack = Soap.uuids(Soap.call(server, "getSendBackTaskStack"), "id").get(0);
		Soap.call(server, "setTask", "<articleId>" + Soap.uuid(article) + "</articleId><id>" + Soap.uuid(UUID.randomUUID())
				+ "</id><priority>1</priority><taskStackId>" + Soap.uuid(stack) + "</taskStackId>");
		Soap.call(server, "await");
		assertEquals(1, Soap.uuids(Soap.call(server, "getArticleTaskList", Soap.uuid(article)), "id").size());
		Soap.call(server, "removeArticleTask", Soap.uuid(article));
		Soap.call(server, "await");
		assertEquals(0, Soap.uuids(Soap.call(server, "getArticleTaskList", Soap.uuid(article)), "id").size());
	}

	/** PostImpl refuses names with Utils.getOperatorNameSet / getForbiddenPattern, from the client's configurations. */
	@Test
	public void configurationsGovernPostedNames() throws Exception {
		List<UUID> ids = Arrays.asList(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID());
		Soap.call(server, "setConfiguration", configuration(ids.get(0), "OPERATOR_NAME_PATTERN", "管理人"));
		Soap.call(server, "setConfiguration", configuration(ids.get(1), "FORBIDDEN_NAME_REGEX", "^fu+$"));
		Soap.call(server, "setConfiguration", configuration(ids.get(2), "FORBIDDEN_NAME_REGEX", "[0-9]{4}"));
		Soap.call(server, "await");
		assertTrue(Utils.getOperatorNameSet().contains("管理人"));
		assertTrue(Utils.getForbiddenPattern().matcher("fuu").find());
		assertTrue(Utils.getForbiddenPattern().matcher("a2024b").find());
		assertFalse(Utils.getForbiddenPattern().matcher("fuu 123").find());

		for (UUID id : ids) {
			Soap.call(server, "removeConfigration", Soap.uuid(id));
		}
		Soap.call(server, "await");
		assertFalse(Utils.getOperatorNameSet().contains("管理人"));
		assertFalse(Utils.getForbiddenPattern().matcher("fuu").find());
		assertFalse(Utils.getForbiddenPattern().matcher("").find());
	}
}
