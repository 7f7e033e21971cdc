/*
 * Holds an id through its getter and setter. Its GET hook does nothing, so the id stays as last
 * set, or null if it was never set.
 */
package org.quatavex.yamibou.nch.respondent;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.quatavex.jspbp.BeforeGettable;

public class Posted implements BeforeGettable {
    private String id;

    @Override
    public void beforeGet(HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
