package org.quatavex.jspbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.junit.Test;

/**
 * Page.run with a request, session and response made of proxies.
 */
public class PageTest {
	/** A page bean that notes what ran, and answers itself when its name says so. */
	public static class Bean implements BeforeGettable, BeforePostable, Persistent {
		String ran = "", name, persistentId;
		FileItem file;

		public void beforeGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			ran += "get";
			if ("redirect".equals(name)) {
				response.sendRedirect("elsewhere.jsp");
			}
		}

		public void beforePost(HttpServletRequest request, HttpServletResponse response) throws IOException {
			ran += "post";
			if ("error".equals(name)) {
				response.sendError(400);
			}
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setFile(FileItem file) {
			this.file = file;
		}

		public String getPersistentId() {
			return persistentId;
		}

		public void setPersistentId(String persistentId) {
			this.persistentId = persistentId;
		}
	}

	private final Map<String, Object> session = new HashMap<String, Object>();
	private final Map<String, Object> answer = new HashMap<String, Object>();

	private <T> T proxy(Class<T> type, final Map<String, Object> values) {
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
				(p, m, args) -> {
					switch (m.getName()) {
					case "getAttribute":
						return values.get(args[0]);
					case "setAttribute":
						return values.put((String) args[0], args[1]);
					case "sendRedirect":
					case "sendError":
						return values.put(m.getName(), args[0]);
					default:
						return m.getReturnType() == int.class ? -1 : values.get(m.getName());
					}
				}));
	}

	/** params holds name, value...; body, if any, is a multipart/form-data body */
	private Bean run(String method, String path, String body, String... params) throws Exception {
		Map<String, Object> values = new HashMap<String, Object>();
		Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();
		for (int i = 0; i < params.length; i += 2) {
			parameters.put(params[i], new String[] { params[i + 1] });
		}
		values.put("getMethod", method);
		values.put("getServletPath", path);
		values.put("getParameterMap", parameters);
		values.put("getSession", proxy(HttpSession.class, session));
		if (body != null) {
			values.put("getContentType", "multipart/form-data; boundary=b");
			final ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
			values.put("getInputStream", new ServletInputStream() {
				public int read() {
					return in.read();
				}

				public boolean isFinished() {
					return in.available() == 0;
				}

				public boolean isReady() {
					return true;
				}

				public void setReadListener(ReadListener l) {
				}
			});
		}
		answer.clear();
		return Page.run(Bean.class, proxy(HttpServletRequest.class, values), proxy(HttpServletResponse.class, answer));
	}

	private static String part(String name, String filename, String content) {
		return "--b\r\nContent-Disposition: form-data; name=\"" + name + "\""
				+ (filename == null ? "" : "; filename=\"" + filename + "\"\r\nContent-Type: text/plain") + "\r\n\r\n"
				+ content + "\r\n";
	}

	@Test
	public void getBindsSettersOfTheParametersAndRunsBeforeGet() throws Exception {
		Bean b = run("GET", "/a.jsp", null, "name", "太郎", "unknown", "x", "persistentId", "forged");
		assertEquals("get", b.ran);
		assertEquals("太郎", b.name);
		assertEquals(Page.class.getName() + ":/a.jsp", b.persistentId);
	}

	@Test
	public void pageRendersUnlessTheBeanRedirectedOrSentAnError() throws Exception {
		assertEquals("post", run("POST", "/a.jsp", null, "name", "test").ran);
		assertNull(run("POST", "/a.jsp", null, "name", "error"));
		assertEquals(400, answer.get("sendError"));
		assertNull(run("GET", "/a.jsp", null, "name", "redirect"));
		assertEquals("elsewhere.jsp", answer.get("sendRedirect"));
	}

	@Test
	public void multipartBindsUtf8FieldsAndOnlyAChosenFile() throws Exception {
		Bean b = run("POST", "/a.jsp", part("name", null, "花子") + part("file", "", "") + "--b--\r\n");
		assertEquals("花子", b.name);
		assertNull(b.file);
		b = run("POST", "/a.jsp", part("file", "a.txt", "中身") + "--b--\r\n");
		assertEquals("a.txt", b.file.getName());
		assertEquals("中身", b.file.getString("UTF-8"));
	}

	@Test
	public void persistentBeanIsKeptPerPageUntilThePagesNextPost() throws Exception {
		Bean a = run("GET", "/a.jsp", null, "name", "typed");
		assertSame(a, run("GET", "/a.jsp", null));
		assertEquals("typed", a.name);
		assertNotSame(a, run("GET", "/b.jsp", null));
		Bean posted = run("POST", "/a.jsp", null);
		assertNotSame(a, posted);
		assertNull(posted.name);
		assertSame(posted, run("GET", "/a.jsp", null));
		assertNotNull(session.get(Page.class.getName() + ":/b.jsp"));
	}
}
