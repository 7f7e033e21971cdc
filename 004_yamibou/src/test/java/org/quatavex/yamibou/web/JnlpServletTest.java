package org.quatavex.yamibou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** operation.jnlp, as javaws fetches it through JnlpServlet */
public class JnlpServletTest extends ServerTestBase {

	@Test
	public void descriptorNamesTheServerThatServedIt() throws Exception {
		TestServer.Response r = server.get("/operation.jnlp");
		assertEquals(200, r.status);
		assertTrue(r.header("Content-Type").startsWith("application/x-java-jnlp-file"));
		String text = r.text();
		assertTrue(text, text.contains("codebase=\"" + server.base + "/\" href=\"operation.jnlp\""));
		assertTrue(text.contains("<argument>" + server.base + "</argument>"));
		// another descriptor is looked up by its own path
		assertEquals(404, server.get("/other.jnlp").status);
	}
}
