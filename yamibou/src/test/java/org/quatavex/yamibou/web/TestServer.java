package org.quatavex.yamibou.web;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import org.apache.lucene.index.IndexWriter;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.quatavex.yamibou.Indexer;

/**
 * Test fixture: the real webapp (src/main/webapp, its web.xml, JSPs, the module's classes) in an
 * embedded Jetty on 127.0.0.1 at an ephemeral port, with a fresh empty index configured through
 * the preferences, as config/initialize.jsp would leave it.
 * <pre>
 * TestServer s = TestServer.start();           // in @BeforeClass
 * TestServer.Response r = s.get("/feed/new");  // path under the context root
 * s.post("/Yamibou", "text/xml", body, true);  // true: as the operator (BASIC login)
 * s.stop();                                    // in @AfterClass
 * </pre>
 * Or extend ServerTestBase, which does the start and stop for a test class.
 * The webapp classes are the test classpath's (parent loader first), so a test may also queue
 * records with Indexer directly and wait for them with {@link #awaitIndex()}. Redirects are not
 * followed.
 */
public final class TestServer {

	/** Preferences node of the site, from web.xml's warId "yamibou" */
	public static final String PREFS_NODE = "org/quatavex/yamibou/web/yamibou";

	static {
		// Only for runs outside surefire (which sets it in pom.xml); must precede any Preferences use.
		if (System.getProperty("java.util.prefs.userRoot") == null) {
			System.setProperty("java.util.prefs.userRoot", new File("target/test-prefs").getAbsolutePath());
		}
	}

	/** http://127.0.0.1:port/yamibou, or http://127.0.0.1:port for the root context */
	public final String base;
	/** index and attachment folders live under it */
	public final File dir;
	private final Server server;

	private TestServer(Server server, File dir, String contextPath) {
		this.server = server;
		this.dir = dir;
		this.base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + contextPath;
	}

	/** Creates an empty index, writes the site's preferences and starts the webapp. */
	public static TestServer start() throws Exception {
		return start("/yamibou");
	}

	/** The same, with the webapp at the given context path ("" for the root). */
	public static TestServer start(String contextPath) throws Exception {
		File dir = Files.createTempDirectory("yamibou-test").toFile();
		File index = new File(dir, "index");
		File attachment = new File(dir, "attachment");
		attachment.mkdir();
		new IndexWriter(index.getPath(), Indexer.createAnalyzer(), true).close();
		Preferences p = Preferences.userRoot().node(PREFS_NODE);
		p.put(Initializer.PK_INDEX_DIR, index.getPath());
		p.put(Initializer.PK_ATTACHMENT_DIR, attachment.getPath());
		p.put(Initializer.PK_SITE_NAME, "Yamibou");
		p.flush();

		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext();
		webapp.setContextPath(contextPath.isEmpty() ? "/" : contextPath);
		webapp.setResourceBase(new File("src/main/webapp").getAbsolutePath());
		webapp.setParentLoaderPriority(true);
		webapp.setThrowUnavailableOnStartupException(true);
		webapp.getSecurityHandler().setLoginService(new HashLoginService("yamibou", new File("jetty-realm.properties").getAbsolutePath()));
		// JSP support (apache-jsp)
		webapp.setAttribute("org.eclipse.jetty.containerInitializers",
				Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
		server.setHandler(webapp);
		try {
			server.start();
		}
		catch (Exception e) {
			server.stop();
			throw e;
		}
		return new TestServer(server, dir, contextPath);
	}

	/** Stops the webapp (InitializerServlet.destroy stops the Indexer) and removes the folders. */
	public void stop() throws Exception {
		server.stop();
		try (Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
			s.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		}
	}

	public Response get(String path) throws IOException {
		return send("GET", path, null, null, false);
	}

	public Response post(String path, String contentType, byte[] body, boolean login) throws IOException {
		return send("POST", path, contentType, body, login);
	}

	/** POSTs an application/x-www-form-urlencoded form of name, value, name, value... in UTF-8. */
	public Response postForm(String path, String... nameValues) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nameValues.length; i += 2) {
			sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(nameValues[i], "UTF-8"))
				.append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		return post(path, "application/x-www-form-urlencoded; charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8), false);
	}

	/**
	 * POSTs multipart/form-data of name, value, name, value... in UTF-8; the field fileField goes as a
	 * file named filename, its value the file's content.
	 */
	public Response postMultipart(String path, String fileField, String filename, String... nameValues) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < nameValues.length; i += 2) {
			String file = nameValues[i].equals(fileField) ? "; filename=\"" + filename + "\"\r\nContent-Type: application/octet-stream" : "";
			body.write(("--x\r\nContent-Disposition: form-data; name=\"" + nameValues[i] + "\"" + file
					+ "\r\n\r\n" + nameValues[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		body.write("--x--\r\n".getBytes(StandardCharsets.UTF_8));
		return post(path, "multipart/form-data; boundary=x", body.toByteArray(), false);
	}

	/**
	 * @param path under the context root, e.g. "/download/a.txt?id=..."
	 * @param login with the operator's BASIC login (jetty-realm.properties)
	 */
	public Response send(String method, String path, String contentType, byte[] body, boolean login) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod(method);
		if (login) {
			c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("operator:operator".getBytes(StandardCharsets.UTF_8)));
		}
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
		}
		int status = c.getResponseCode();
		InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			try (InputStream i = in) {
				i.transferTo(bytes);
			}
		}
		return new Response(status, c.getHeaderFields(), bytes.toByteArray());
	}

	public static final class Response {
		public final int status;
		/** header name to values, as HttpURLConnection gives them */
		public final Map<String, List<String>> headers;
		public final byte[] body;

		Response(int status, Map<String, List<String>> headers, byte[] body) {
			this.status = status;
			this.headers = headers;
			this.body = body;
		}

		public String header(String name) {
			for (Map.Entry<String, List<String>> e : headers.entrySet()) {
				if (name.equalsIgnoreCase(e.getKey())) {
					return e.getValue().get(0);
				}
			}
			return null;
		}

		/** body as UTF-8 text */
		public String text() {
			return new String(body, StandardCharsets.UTF_8);
		}
	}
}
