/*
 * Holds application limits read once from the "yamibou" resource bundle when the class loads, so a
 * missing key or non-integer value fails class initialization.
 */
package org.quatavex.yamibou.web;

import java.util.ResourceBundle;
import java.util.UUID;

public class Constant {
	private static final ResourceBundle RB = ResourceBundle.getBundle("yamibou");

	/** article maximum length */
	public static final int MAX_ARTICLE_CONTENT_LENGTH = Integer.parseInt(RB.getString("MAX_ARTICLE_CONTENT_LENGTH"));

	public static final int MAX_ARTICLE_SNIPPET_LENGTH = Integer.parseInt(RB.getString("MAX_ARTICLE_SNIPPET_LENGTH"));

	public static final int SEARCH_LENGTH = Integer.parseInt(RB.getString("SEARCH_LENGTH"));

	/**
	 * Fixed id, so restarts find the same record; Initializer creates a "SendBack" task stack
	 * under it when none exists.
	 */
	public static final UUID SENDBACK_TASKSTACK_ID = new UUID(-5058452681306929013L, -6330898966451108003L);
}
