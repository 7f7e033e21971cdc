/*
 * Page hooks for a task stack name: a GET clears the name to an empty string, and a POST redirects
 * to the task page, passing whatever name the setter last stored.
 */
package org.quatavex.yamibou.nch.respondent;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.yamibou.web.Utils;

public class Index implements BeforeGettable, BeforePostable {
    private String taskStackName;

    public void beforeGet(HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        taskStackName = "";
    }

    public void beforePost(HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        // The redirect is relative, one level up into task/. The name is run through
        // Utils.encodeUrlSpc before it is added as the name query parameter.
        response.sendRedirect("../task/?name=" + Utils.encodeUrlSpc(taskStackName));
    }

    public String getTaskStackName() {
        return taskStackName;
    }

    public void setTaskStackName(String taskStackName) {
        this.taskStackName = taskStackName;
    }
}
