package org.quatavex.yamibou.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/** /upload (the client's attachments) and /download/&lt;name&gt;?id= */
public class AttachmentServletTest extends ServerTestBase {

	/** the field "content" is sent as a file */
	private static TestServer.Response upload(String... nameValues) throws Exception {
		return server.postMultipart("/upload", "content", "f", nameValues);
	}

	@Test
	public void uploadedFileDownloadsByItsLink() throws Exception {
		UUID article = Soap.post(server, null, "依頼者", "ACCEPTED", "添付つき");
		String name = "報告 書 v1.txt";
		assertEquals(200, upload("name", name, "contentType", "text/plain; charset=UTF-8", "content", "中身です",
				"idm", Long.toString(article.getMostSignificantBits()), "idl", Long.toString(article.getLeastSignificantBits())).status);
		Soap.call(server, "await");
		String abs = Soap.call(server, "getAttachmentAbstract", Soap.uuid(article));
		assertTrue(abs.contains("<filename>" + name + "</filename>"));
		UUID id = Soap.uuids(abs, "id").get(0);

		String link = "/download/" + Utils.encodeUrlSpc(name);
		assertEquals("/download/%E5%A0%B1%E5%91%8A%20%E6%9B%B8%20v1.txt", link);
		TestServer.Response r = server.get(link + "?" + DownloadServlet.QN_ID + "=" + id);
		assertEquals(200, r.status);
		assertEquals("text/plain;charset=utf-8", r.header("Content-Type").replace(" ", "").toLowerCase());
		assertArrayEquals("中身です".getBytes(StandardCharsets.UTF_8), r.body);
	}

	@Test
	public void downloadAnswersBadAndUnknownIds() throws Exception {
		assertEquals(404, server.get("/download/a.txt?id=" + UUID.randomUUID()).status);
		assertEquals(400, server.get("/download/a.txt?id=not-an-id").status);
		assertEquals(400, server.get("/download/a.txt").status);
	}

	@Test
	public void uploadNeedsEveryField() throws Exception {
		UUID article = UUID.randomUUID();
		assertEquals(200, upload("id", article.toString(), "name", "a.bin", "contentType", "application/octet-stream", "content", "x").status);
		assertEquals(400, upload("id", article.toString(), "name", "b.bin", "contentType", "application/octet-stream").status);
		assertEquals(400, upload("idm", "1", "name", "c.bin", "contentType", "application/octet-stream", "content", "x").status);
		assertEquals(400, upload("id", "bad", "name", "d.bin", "contentType", "application/octet-stream", "content", "x").status);
		assertEquals(400, server.postForm("/upload", "id", article.toString(), "name", "e.bin").status);
		Soap.call(server, "await");
		List<UUID> stored = Soap.uuids(Soap.call(server, "getAttachmentAbstract", Soap.uuid(article)), "referenceArticleId");
		assertEquals(1, stored.size());
		assertFalse(Soap.call(server, "getAttachmentAbstract", Soap.uuid(article)).contains("b.bin"));
	}
}
