/*
 * Ties the Indexer's life to this servlet's. init requires the "warId" init-param and hands it to
 * Initializer, which throws if the indexer is already running. destroy stops the indexer and logs
 * rather than rethrows stop failures. GET requests always get 404.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.quatavex.yamibou.Indexer;

public class InitializerServlet extends HttpServlet {

	private static final Logger log = Logger.getLogger(InitializerServlet.class);

	@Override
	public void destroy() {
		super.destroy();
		// Initializer leaves the indexer stopped when the preferences lack directories, so stop is
		// only attempted when it actually started.
		if (Indexer.isRunning()) {
			try {
				Indexer.stop();
			}
			catch (IOException e) {
				log.error("InitializerServlet#destroy", e);
			}
			catch (InterruptedException e) {
				log.error("InitializerServlet#destroy", e);
			}
		}
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		String warId = config.getInitParameter("warId");
		if (warId != null) {
			Initializer.init(warId);
		}
		else {
			// Failing here aborts servlet start-up, so the indexer is never started without a war
			// id.
			throw new ServletException("init-param warId is missing.");
		}
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.sendError(HttpServletResponse.SC_NOT_FOUND);
	}
}
