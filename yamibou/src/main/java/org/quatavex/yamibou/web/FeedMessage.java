/*
 * Each enum constant names a key in the "yamibou-feed-message" bundle. Resource loads that bundle
 * for one locale and looks a constant up by its name, so every constant needs a same-named key or
 * getString throws MissingResourceException.
 */
package org.quatavex.yamibou.web;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Feed message resource
 */
public enum FeedMessage {

	INTERNAL_ERROR,
	INVALID_REQUEST,
	REQUEST_CENTER,

	WAITING_OPERATOR_CHECK,
	ACCEPT_AS_REQUEST,
	NOW_WORKING,
	REJECTED,
	RESOLVED,
	REDUNDANT,

	NEW_ARRIVAL,
	;

	/**
	 * Feed message resource manager.
	 */
	public static class Resource {

		public Resource(Locale locale) {
			RES = ResourceBundle.getBundle("yamibou-feed-message", locale);
		}

		String getString(FeedMessage m) {
			return RES.getString(m.name());
		}

		private final ResourceBundle RES;
	}
}
