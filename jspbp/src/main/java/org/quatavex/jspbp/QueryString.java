package org.quatavex.jspbp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a URL with a query string, in the order the parameters were put. Values are taken as
 * already encoded.
 */
public class QueryString {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String name, String value) {
		params.put(name, value);
	}

	public String build(String uri) {
		StringBuilder sb = new StringBuilder(uri);
		char sep = '?';
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
			sep = '&';
		}
		return sb.toString();
	}
}
