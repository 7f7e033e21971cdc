package org.quatavex.yamibou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** operation.jnlp, as javaws fetches it through JnlpServlet */
public class JnlpServletTest extends ServerTestBase {

	private static void assertDescriptorNames(TestServer s) throws Exception {
		TestServer.Response r = s.get("/operation.jnlp");
		assertEquals(200, r.status);
		assertTrue(r.header("Content-Type").startsWith("application/x-java-jnlp-file"));
		String text = r.text();
		assertTrue(text, text.contains("codebase=\"" + s.base + "/\" href=\"operation.jnlp\""));
		assertTrue(text.contains("<argument>" + s.base + "</argument>"));
	}

	@Test
	public void descriptorNamesTheServerThatServedIt() throws Exception {
		assertDescriptorNames(server);
		// another descriptor is looked up by its own path
		assertEquals(404, server.get("/other.jnlp").status);
	}

	@Test
	public void descriptorNamesTheServerAtTheRootContext() throws Exception {
		server.stop();
		TestServer root = TestServer.start("");
		try {
			assertDescriptorNames(root);
		}
		finally {
			root.stop();
			server = TestServer.start();
		}
	}
}
