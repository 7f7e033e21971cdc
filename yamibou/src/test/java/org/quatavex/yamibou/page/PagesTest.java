package org.quatavex.yamibou.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.web.ServerTestBase;
import org.quatavex.yamibou.web.TestServer;

/**
 * The JSP pages over their page beans, in the webapp of TestServer, as a browser with cookies
 * walks them.
 */
public class PagesTest extends ServerTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void keepCookies() {
		CookieHandler.setDefault(new CookieManager());
	}

	@AfterClass
	public static void dropCookies() {
		CookieHandler.setDefault(null);
	}

	static String location(TestServer.Response r) {
		assertEquals(r.text(), 302, r.status);
		return r.header("Location");
	}

	/** posts a request as author with password "pw" and returns its id */
	static String postRequest(String author, String content, String file) throws Exception {
		String to = location(server.postMultipart("/postRequest.jsp", "file", file, "authorName", author, "password", "pw", "content", content,
				"file", file.isEmpty() ? "" : "添付の中身"));
		assertTrue(to, to.contains("/thread.jsp?articleId="));
		return to.substring(to.indexOf('=') + 1);
	}

	static String reply(String id, String threadStatus, String content) throws Exception {
		return location(server.postMultipart("/respondent/thread.jsp", "file", "", "articleId", id, "threadStatus", threadStatus,
				"authorName", "回答者", "password", "pw", "content", content, "file", ""));
	}

	@Test
	public void initializeTestsThenInitializesAFreshFolder() throws Exception {
		File dir = folder.getRoot();
		String[] form = { "siteName", "サイト", "indexDir", dir.getPath(), "attachmentDir", dir.getPath(), "submit", "Test" };
		TestServer.Response r = server.postForm("/config/initialize.jsp", form);
		assertEquals(200, r.status);
		assertTrue(r.text().contains("テストに成功しました。"));
		assertTrue(r.text().contains("value=\"Initialize\"  />"));
		form[7] = "Initialize";
		// the running site's indexer is not restarted
		assertTrue(location(server.postForm("/config/initialize.jsp", form)).endsWith("/config/afterinit.html"));
		assertTrue(new File(dir, "index/segments.gen").isFile());
		assertTrue(new File(dir, "attachment").isDirectory());
	}

	@Test
	public void requestIsPostedWithAndWithoutAttachment() throws Exception {
		String id = postRequest("新しい依頼者", "添付つきの依頼", "メモ.txt");
		// the next form remembers the name, not the password
		String form = server.get("/postRequest.jsp").text();
		assertTrue(form.contains("value=\"新しい依頼者\"") && !form.contains("value=\"pw\""));
		assertTrue(server.get("/thread.jsp?articleId=" + id).text().contains("このリクエストは受け付けられました"));
		String page = server.get("/respondent/thread.jsp?articleId=" + id).text();
		Matcher m = Pattern.compile("href=\"/yamibou(/download/[^\"]+)\">添付ファイル: メモ.txt").matcher(page);
		assertTrue(page, m.find());
		assertEquals("添付の中身", server.get(m.group(1)).text());

		// the page's bean of the earlier post does not post its file again
		id = postRequest("新しい依頼者", "添付なしの依頼", "");
		assertFalse(server.get("/respondent/thread.jsp?articleId=" + id).text().contains("/download/"));
		assertEquals(404, server.get("/thread.jsp?articleId=" + UUID.randomUUID()).status);
	}

	@Test
	public void failedPostShowsItsErrorsAndTextOnTheSamePage() throws Exception {
		postRequest("本人", "最初の依頼", "");
		String page = location(server.postMultipart("/postRequest.jsp", "file", "", "authorName", "本人", "password", "違う", "content", "<b>次</b>"));
		assertTrue(page.endsWith("/yamibou/postRequest.jsp"));
		String text = server.get("/postRequest.jsp").text();
		assertTrue(text.contains("パスワードが違います。"));
		assertTrue(text.contains(">&lt;b&gt;次&lt;/b&gt;</textarea>"));

		location(server.postMultipart("/postRequest.jsp", "file", "", "authorName", "", "password", StringUtils.repeat("p", 21),
				"content", StringUtils.repeat("長", Constant.MAX_CONTENT_LENGTH + 1)));
		text = server.get("/postRequest.jsp").text();
		for (Message e : new Message[] { Message.EMPTY_NAME, Message.TOO_LONG_PASSWORD, Message.TOO_LONG_CONTENT }) {
			assertTrue(e.name(), text.contains(new Message.Resource(java.util.Locale.JAPANESE).getString(e)));
		}
	}

	@Test
	public void acceptedRequestShowsItsThreadAndTakesComments() throws Exception {
		String id = postRequest("質問者", "スレッドの依頼", "");
		assertTrue(reply(id, "ACCEPTED", "受け付けました").endsWith("/respondent/posted.jsp?id=" + id));
		assertTrue(server.get("/respondent/posted.jsp?id=" + id).text().contains("thread.jsp?articleId=" + id));
		String thread = server.get("/thread.jsp?articleId=" + id).text();
		assertTrue(thread.contains("スレッドの依頼") && thread.contains("受け付けました") && thread.contains("受諾"));

		assertTrue(server.get("/postComment.jsp?articleId=" + id).text().contains("スレッドの依頼"));
		String to = location(server.postMultipart("/postComment.jsp", "file", "", "articleId", id, "authorName", "質問者", "password", "pw",
				"content", "ありがとう", "file", ""));
		assertTrue(to.contains("/thread.jsp?articleId="));
		assertTrue(server.get(to.substring(to.indexOf("/thread.jsp"))).text().contains("このコメントは受け付けられました"));
	}

	@Test
	public void sendBackReplyReachesTheTaskFeedNamedOnRespondentIndex() throws Exception {
		String id = postRequest("差し戻される人", "差し戻しの依頼", "");
		reply(id, "SEND_BACK", "非公開の返答");
		String feed = location(server.postForm("/respondent/index.jsp", "taskStackName", "SendBack"));
		assertTrue(feed.endsWith("/yamibou/task/?name=SendBack"));
		assertTrue(server.get("/task/?name=SendBack").text().contains("差し戻しの依頼"));
	}

	static String firstHit(String path) throws Exception {
		String text = server.get(path).text();
		return StringUtils.substringBetween(text, "<dd>", "\n");
	}

	@Test
	public void searchSortsFindsSimilarAndPages() throws Exception {
		Author author = new Author();
		author.setId(UUID.randomUUID());
		author.setName("検索される人");
		author.setRawPassword("pw");
		Collection<AbstractRecord> records = new ArrayList<AbstractRecord>();
		records.add(author);
		for (int i = 1; i <= 21; i++) {
			Article a = new Article();
			a.setId(UUID.randomUUID());
			a.setAuthorId(author.getId());
			a.setStatus(Status.ACCEPTED);
			a.setDate(new Date(1000000000000L + i * 1000L));
			a.setContent("プリンタが故障 その" + i + "件目");
			a.setRemoteAddress("127.0.0.1");
			a.setCookieId("c");
			records.add(a);
		}
		Indexer.queue(records).await();
		String k = "/search.jsp?keyword=" + URLEncoder.encode("プリンタ", "UTF-8");

		String text = server.get(k).text();
		assertTrue(text.contains("21件中 1〜20件") && text.contains("<b>プリンタ</b>") && text.contains("page=2\">次へ"));
		text = server.get(k + "&page=2").text();
		assertTrue(text.contains("21件中 21〜21件"));
		assertTrue(firstHit(k + "&sort=asc").endsWith("その1件目"));
		assertTrue(firstHit(k + "&sort=desc").endsWith("その21件目"));
		assertTrue(firstHit(k + "&mode=similar").contains("プリンタ"));

		String to = location(server.postForm("/search.jsp", "keyword", "プリンタ", "sort", "desc", "mode", "similar"));
		assertTrue(to.endsWith(k + "&sort=desc&mode=similar"));
		assertTrue(location(server.postForm("/index.jsp", "keyword", "プリンタ")).endsWith(k));
		assertEquals(400, server.get("/search.jsp?keyword=" + StringUtils.repeat("a", 201)).status);
		assertEquals(5, StringUtils.countMatches(server.get("/index.jsp").text(), "<dt>"));
	}

	@Test
	public void maintenanceOptimises() throws Exception {
		assertTrue(location(server.postForm("/config/maintenance.jsp")).endsWith("/config/maintenance.jsp"));
		// the page shows the optimisation until it ends, and posts wait for it
		for (int i = 0; server.get("/config/maintenance.jsp").text().contains("現在最適化中です"); i++) {
			assertTrue(i < 150);
			java.lang.Thread.sleep(200);
		}
	}
}
