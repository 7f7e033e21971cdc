package org.quatavex.yamibou.web;

import java.util.prefs.Preferences;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.TaskStack;

/**
 * Initializer
 */
public class Initializer {

	/**
	 * Configured war id
	 */
	private static String warId;

	/**
	 * Site name
	 */
	private static String siteName;

	private static final Logger log = Logger.getLogger(Initializer.class);

	/**
	 * Initialize and configure if configurable
	 * @throws ServletException
	 */
	public static void init() throws ServletException {
		// A running indexer means init already succeeded; a second call fails instead of
		// restarting it.
		if (Indexer.isRunning()) {
			throw new ServletException(Initializer.class.toString() + "#init called twice");
		}
		try {
			// load configuration
			Preferences bp = Preferences.userNodeForPackage(Initializer.class);
			String indexDir = null;
			String attachmentDir = null;
			// warId selects a child node, so several deployments can keep separate settings under
			// one preferences tree.
			if (bp.nodeExists(warId)) {
				Preferences p = bp.node(warId);
				indexDir = p.get(PK_INDEX_DIR, null);
				attachmentDir = p.get(PK_ATTACHMENT_DIR, null);
				siteName = p.get(PK_SITE_NAME, null);
			}
			// Missing settings leave the indexer stopped without error, so the app can deploy
			// before it is configured; siteName may stay null.
			if (indexDir == null || attachmentDir == null) {
				// not configured yet
				log.info("Indexer is not configured yet.");
				return;
			}

			// initialize
			Indexer.start(indexDir, attachmentDir);

			// prepare default task stack
			Searcher<TaskStack> sts = new Searcher<TaskStack>();
			// The SendBack stack is created only when its fixed id is absent; await holds init
			// until the queued write completes.
			if (sts.getInstance(Constant.SENDBACK_TASKSTACK_ID) == null) {
				// SendBack task stack does not exist
				TaskStack ts = new TaskStack();
				ts.setId(Constant.SENDBACK_TASKSTACK_ID);
				ts.setName("SendBack");
				Indexer.queue(ts).await();
			}
		}
		catch (Exception e) {
			// Any failure, including a preferences backing store error, is rethrown so the
			// container marks init as failed.
			throw new ServletException(Initializer.class.toString() + "#init", e);
		}
	}

	/**
	 * Sets the war id and initializes, unless already running
	 * @param warId init-param in web.xml
	 * @throws ServletException
	 */
	public static void init(String warId) throws ServletException {
		if (!Indexer.isRunning()) {
			// warId must be set before init(), which reads it to find the preferences node.
			Initializer.warId = warId;
			init();
		}
		else {
			throw new ServletException(Initializer.class.toString() + "#init called twice");
		}
	}

	/**
	 * @return site name
	 */
	public static String getSiteName() {
		return siteName;
	}

	/**
	 * @return war id
	 */
	public static String getWarId() {
		return warId;
	}

	/**
	 * Preferences(User). key
	 */
	public static final String PK_INDEX_DIR       = "indexDir";
	public static final String PK_ATTACHMENT_DIR  = "attachmentDir";
	public static final String PK_SITE_NAME       = "siteName";
}
