package org.quatavex.yamibou.page;

import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quatavex.yamibou.web.ServerTestBase;
import org.quatavex.yamibou.web.Soap;
import org.quatavex.yamibou.web.TestServer;

/**
 * config/dump.jsp saves a site and loads it into a fresh one; the page polls its running job.
 */
public class DumpPageTest extends ServerTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void dump(String submit, String filename, String done) throws Exception {
		String to = PagesTest.location(server.postForm("/config/dump.jsp", "dumpFilename", filename, "submit", submit));
		assertTrue(to.endsWith("/config/dump.jsp"));
		for (int i = 0; !server.get("/config/dump.jsp").text().contains(done); i++) {
			assertTrue(done, i < 150);
			java.lang.Thread.sleep(200);
		}
	}

	@Test
	public void dumpSavesAndLoadsIntoAFreshSite() throws Exception {
		CookieHandler.setDefault(new CookieManager());
		try {
			String id = PagesTest.postRequest("保存される人", "保存する依頼", "");
			PagesTest.reply(id, "ACCEPTED", "保存前の返答");
			String file = folder.newFile("dump.xml").getPath();
			dump("Save", file, "Save done");

			server.stop();
			server = TestServer.start();
			dump("Load", file, "Load done");
			// the parse is done; its records may still be on the way to the index
			Soap.call(server, "await");
			String text = server.get("/thread.jsp?articleId=" + id).text();
			assertTrue(text, text.contains("保存前の返答"));
		} finally {
			CookieHandler.setDefault(null);
		}
	}
}
