package org.quatavex.jspbp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A page bean that works on a GET request before its page is rendered.
 */
public interface BeforeGettable {
	void beforeGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException;
}
