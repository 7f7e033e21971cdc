/*
 * Backs a page that starts index optimization and shows whether it is still running. GET sets a
 * waiting message and disables the button while Indexer.isOptimizing() is true, and clears both
 * otherwise. POST starts optimization only when none is running, queues a Remove record right
 * after, then redirects to the same URI so the browser issues a GET.
 */
package org.quatavex.yamibou.page.config;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.record.Remove;

public class Maintenance implements BeforeGettable, BeforePostable {
    private String optimizingMessage;
    private String optimizeDisabled;

    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (Indexer.isOptimizing()) {
            optimizingMessage = "現在最適化中です。最適化が終了したかどうかを知るには、このページをリロードしてください";
            optimizeDisabled = "disabled=\"disabled\"";
        } else {
            optimizingMessage = "";
            optimizeDisabled = "";
        }
    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (!Indexer.isOptimizing()) {
            Indexer.optimize();
            Remove r = new Remove();
            r.setId(new UUID(0, 0));
            Indexer.queue(r);
        }
        // The redirect is sent even when optimization was already running, so a repeated POST only
        // refreshes the status.
        response.sendRedirect(request.getRequestURI());
    }

    public String getOptimizingMessage() {
        return optimizingMessage;
    }

    public void setOptimizingMessage(String optimizingMessage) {
        this.optimizingMessage = optimizingMessage;
    }

    public String getOptimizeDisabled() {
        return optimizeDisabled;
    }

    public void setOptimizeDisabled(String optimizeDisabled) {
        this.optimizeDisabled = optimizeDisabled;
    }
}
