package org.quatavex.yamibou.web;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of test classes that share one TestServer, started before and stopped after the class. */
public abstract class ServerTestBase {

	protected static TestServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = TestServer.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}
}
