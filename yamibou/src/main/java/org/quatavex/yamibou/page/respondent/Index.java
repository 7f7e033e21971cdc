/*
 * Handles the page that picks a task stack by name. A GET resets the name to an empty string. A
 * POST redirects to the task page, passing whatever name setTaskStackName last stored. The name
 * goes through Utils.encodeUrlSpc and becomes the name query parameter.
 */
package org.quatavex.yamibou.page.respondent;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.yamibou.web.Utils;

public class Index implements BeforeGettable, BeforePostable {
	private String taskStackName;
	
	@Override
	public void beforeGet(
		HttpServletRequest request, HttpServletResponse response
	) throws IOException, ServletException {
		// Gives getTaskStackName an empty string rather than null after a GET, unless the setter
		// runs afterwards.
		taskStackName = "";
	}

	@Override
	public void beforePost(
		HttpServletRequest request, HttpServletResponse response
	) throws IOException, ServletException {
		response.sendRedirect(
			"../task/?name=" + Utils.encodeUrlSpc(taskStackName)
		);
	}
	
	public String getTaskStackName() {
		return taskStackName;
	}
	
	public void setTaskStackName(String name) {
		taskStackName = name;
	}
}
