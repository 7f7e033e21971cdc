/*
 * Backs a page that runs a dump save or load in the background and reports its progress on later
 * GETs. A POST with submit "Save" or "Load" creates a Saver or Loader for dumpFilename, clears the
 * other one, keeps the Future it returns, and redirects to the same URI. Each GET checks that
 * Future. While the work is unfinished, status shows progress, reloadHeader holds a 10-second meta
 * refresh and disableButton holds a disabled attribute. Once the Future is done, both strings are
 * cleared.
 */
package org.quatavex.yamibou.page.config;

import java.io.IOException;
import java.util.concurrent.Future;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.Persistent;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.util.load.Loader;
import org.quatavex.yamibou.util.save.Saver;

public class Dump implements BeforeGettable, BeforePostable, Persistent {
    private String dumpFilename;
    private String submit;
    private String status;
    private String persistentId;
    private Loader loader;
    private Saver saver;
    /**
     * beforeGet reads this only when saver or loader is non-null, and it belongs to whichever of
     * the two was created last.
     */
    private Future<?> future;
    private String reloadHeader = "";
    /**
     * While work runs, this makes the browser reload the page every 10 seconds, so progress
     * updates without user action.
     */
    private final static String RELOAD_HEADER = "<meta http-equiv=\"Refresh\" content=\"10\" />";
    private String disableButton = "";
    private final static String DISABLE_BUTTON = "disabled=\"disabled\"";

    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (saver != null) {
            if (future.isDone()) {
                status = "Save done";
                reloadHeader = "";
                disableButton = "";
            } else {
                status = "Now saving...";
                reloadHeader = RELOAD_HEADER;
                disableButton = DISABLE_BUTTON;
            }
        }
        if (loader != null) {
            if (future.isDone()) {
                status = "Load done";
                reloadHeader = "";
                disableButton = "";
            } else {
                // For example, position 2500 in a 10000-byte file gives 25.0, shown as "25.00% in
                // 10000 bytes". The text is appended only when the size is positive, so the NaN or
                // Infinity that a zero size produces here is never shown.
                double percent = (double) loader.getFilePosition() / loader.getFileSize() * 100;
                status = "Now loading... ";
                if (loader.getFileSize() > 0) {
                    status += String.format("%2.2f", percent) + "% in " + loader.getFileSize()
                            + " bytes";
                }
                // While a load is unfinished and the index is optimizing, this message replaces
                // the percentage text.
                if (Indexer.isOptimizing()) {
                    status = "Now optimizing...";
                }
                reloadHeader = RELOAD_HEADER;
                disableButton = DISABLE_BUTTON;
            }
        }
    }

    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // A POST without a submit value starts nothing and sends no redirect.
        if (submit == null) {
            return;
        }

        try {
            if (submit.equals("Save")) {
                save();
            } else if (submit.equals("Load")) {
                load();
            }
        } catch (JAXBException e) {
            throw new ServletException(e);
        }

        // The redirect makes the browser's next request a GET, which runs beforeGet and reports
        // the new job's status.
        response.sendRedirect(request.getRequestURI());
    }

    /**
     * Clearing loader first keeps beforeGet from reporting load progress against the saver's
     * future.
     */
    private void save() throws IOException, JAXBException {
        loader = null;
        saver = new Saver();
        future = saver.dump(dumpFilename);
    }

    /**
     * Clearing saver keeps beforeGet from showing "Save done" based on the loader's future.
     */
    private void load() throws IOException, JAXBException {
        saver = null;
        loader = new Loader();
        future = loader.parse(dumpFilename);
    }

    public String getDumpFilename() {
        return dumpFilename;
    }

    public void setDumpFilename(String dumpFilename) {
        this.dumpFilename = dumpFilename;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReloadHeader() {
        return reloadHeader;
    }

    public String getDisableButton() {
        return disableButton;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

}
