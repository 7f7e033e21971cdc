package org.quatavex.yamibou.web;
import org.junit.Test;
public class ZzSmokeTest {
	@Test public void smoke() throws Exception {
		TestServer s = TestServer.start();
		try {
			TestServer.Response r = s.get("/Yamibou?wsdl");
			System.out.println("WSDL " + r.status + " " + r.text().length());
			System.out.println("XSD " + s.get("/Yamibou?xsd=1").text());
			System.out.println("FEED " + s.get("/feed/new").status + s.get("/feed/new").text());
			System.out.println("JSP " + s.get("/zz-h3-probe.jsp").status + s.get("/zz-h3-probe.jsp").text());
		} finally { s.stop(); }
		s = TestServer.start(); s.stop();
	}
}
