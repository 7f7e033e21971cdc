/*
 * Gives renderers the current request, servlet context, a state id, its parsed key/value lists,
 * and links rebuilt with chosen keys replaced.
 */
package org.quatavex.jspbp.renderer;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public interface ViewState {
	Map<String, List<String>> getQueryMap();
	String getNewUrl(String key, List<String> values);
	String getNewUrl(Map<String, List<String>> kv);
	String getViewStateId();
	HttpServletRequest getRequest();
	ServletContext getServletContext();
}
