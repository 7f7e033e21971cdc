package org.quatavex.yamibou.web;

import java.util.ResourceBundle;

import org.quatavex.yamibou.record.Status;

/**
 * Converter
 */
public class StatusConverter {

	/**
	 * request Status converter using Resource Bundle
	 */
	public StatusConverter() {
		// Uses the default locale, fixed at construction, unlike the feeds, which use the request
		// locale.
		rb = ResourceBundle.getBundle("enum-status");
	}

	public String convert(Status s) {
		// Bundle keys are the enum constant names.
		return rb.getString(s.name());
	}

	/**
	 * Resource bundle for Status
	 */
	private final ResourceBundle rb;
}
