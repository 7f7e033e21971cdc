/*
 * Reads one request parameter, named by the view state id, whose values look like "key.value", and
 * groups them by key. It then builds new links by copying the current URL, dropping that key's old
 * pairs and appending the new ones.
 */
package org.quatavex.jspbp.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class ViewStateImpl implements ViewState {
	/**
	 * Splitting on both "?" and "&" leaves the base URL as the first piece and each query pair
	 * after it.
	 */
	private static final Pattern SPLITTER = Pattern.compile("&|\\?");

	private final Map<String, List<String>> queryMap = new HashMap<String, List<String>>();
	private final HttpServletRequest request;
	private final String viewStateId;
	private final ServletContext servletContext;

	public ViewStateImpl(String viewStateId, HttpServletRequest request, ServletContext servletContext) {
		this.viewStateId = viewStateId;
		this.request = request;
		this.servletContext = servletContext;

		// With no such parameter the map stays empty.
		if (!request.getParameterMap().containsKey(viewStateId)) return;

		// each parameter value has the form "key.value"
		for (String s : request.getParameterValues(viewStateId)) {
			// Only the first two pieces count, so "s.a.b" becomes key "s" with value "a"; a value
			// with no dot is skipped.
			String[] kv = s.split("\\.");
			if (kv.length > 1) {
				put(kv[0], kv[1]);
			}
		}
	}

	/**
	 * Repeated keys keep every value in request order.
	 */
	private void put(String k, String v) {
		if (queryMap.containsKey(k)) {
			queryMap.get(k).add(v);
		} else {
			List<String> sl = new ArrayList<String>();
			sl.add(v);
			queryMap.put(k, sl);
		}
	}

	/**
	 * This is the live map, so callers that change it change what later reads see.
	 */
	public Map<String, List<String>> getQueryMap() {
		return queryMap;
	}

	public String getNewUrl(String key, List<String> values) {
		Map<String, List<String>> kv = new HashMap<String, List<String>>();
		kv.put(key, values);
		return getNewUrl(kv);
	}

	public String getViewStateId() {
		return viewStateId;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	private boolean startsWithAny(String s, Set<String> values) {
		for (String v : values) {
			if (s.startsWith(v)) return true;
		}
		return false;
	}

	public String getNewUrl(Map<String, List<String>> kv) {
		StringBuilder sb = new StringBuilder();
		Set<String> startsSet = new HashSet<String>();
		for (String key : kv.keySet()) {
			startsSet.add(viewStateId + "=" + key + ".");
		}
		boolean isFirst = true;
		String req = request.getRequestURL().toString();
		if(request.getQueryString()!= null) {
			req = req + "?" +request.getQueryString();
		}
		// copy the current URL, dropping the parameters that are replaced below
		String[] sp = SPLITTER.split(req);
		for (String s : sp) {
			if (!startsWithAny(s, startsSet)) {
				// The first kept piece is the base URL, which takes no separator.
				if (sb.length()==0) {
					sb.append(s);
				} else {
					if (isFirst) {
						sb.append("?");
						isFirst = false;
					} else {
						sb.append("&");
					}
					sb.append(s);
				}
			}
		}
		// The "?" is used here only if no old pair survived.
		for (Map.Entry<String, List<String>> entry : kv.entrySet()) {
			String starts = viewStateId + "=" + entry.getKey() + ".";
			List<String> values = entry.getValue();
			for (String s : values) {
				if (isFirst) {
					sb.append("?");
					isFirst = false;
				} else {
					sb.append("&");
				}
				sb.append(starts+s);
			}
		}
		return sb.toString();
	}

	public ServletContext getServletContext() {
		return servletContext;
	}
}
