/*
 * Backs the setup page that chooses the index directory, the attachment directory and the site
 * name, all kept in the Preferences node for this war id. GET reads the stored values. Stored
 * directories end in an "index" or "attachment" component, which removeTailDir cuts off so the
 * form shows the parent. POST "Test" checks the inputs and enables Save when an index already
 * exists, or Initialize when none is found. "Save" stores the preferences, and "Initialize" first
 * creates an empty Lucene index, then saves. After either succeeds, the user is sent to
 * afterinit.html if the Indexer is running; otherwise Initializer.init() runs and
 * afterinitNoRestart.html follows.
 */
package org.quatavex.yamibou.page.config;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.search.IndexSearcher;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.Persistent;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.web.Initializer;

public class Initialize implements BeforeGettable, BeforePostable, Persistent {
    private final static Logger log = Logger.getLogger(Initialize.class);

    private String persistentId;
    private String submit;
    private String indexDir;
    private String attachmentDir;
    private String siteName;
    private String testResult;
    private String initError;
    /**
     * Both buttons start disabled, and only a successful test() enables one of them, never both.
     */
    private String saveDisabled = "disabled=\"disabled\"";
    private String initDisabled = "disabled=\"disabled\"";
    private Message mres;

    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Settings sit under a child node named by the war id, so each deployment keeps its own
        // values.
        Preferences p = Preferences.userNodeForPackage(Initializer.class).node(
                Initializer.getWarId());
        siteName = p.get("siteName", "");
        indexDir = removeTailDir(p.get("indexDir", null));
        attachmentDir = removeTailDir(p.get("attachmentDir", null));
    }

    /**
     * Cuts the last path component, so "/var/data/index" becomes "/var/data". A missing preference
     * gives "".
     */
    private String removeTailDir(String origPath) {
        if (origPath == null) {
            return "";
        } else {
            return origPath.substring(0, origPath.lastIndexOf(File.separator));
        }
    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (submit == null) {
            return;
        }

        mres = new Message();
        try {
            if (submit.equals("Test")) {
                test();
            } else if (submit.equals("Save")) {
                // Save and Initialize redirect only on success. On failure no redirect is sent,
                // and initError holds the message for the page.
                if (save()) {
                    if (Indexer.isRunning()) {
                        response.sendRedirect("afterinit.html");
                    } else {
                        Initializer.init();
                        response.sendRedirect("afterinitNoRestart.html");
                    }
                }
            } else if (submit.equals("Initialize")) {
                if (doinit()) {
                    if (Indexer.isRunning()) {
                        response.sendRedirect("afterinit.html");
                    } else {
                        Initializer.init();
                        response.sendRedirect("afterinitNoRestart.html");
                    }
                }
            }
        } catch (BackingStoreException e) {
            throw new ServletException(e);
        }
    }

    /**
     * Stops at the first failed check and puts the message in testResult. The directories checked
     * are indexDir/index and attachmentDir/attachment; when that child does not exist yet, the
     * parent given in the form must be a writable directory instead.
     */
    private boolean test() {
        log.info("test entered");
        File indexF = new File(indexDir + File.separator + "index");
        File attF = new File(attachmentDir + File.separator + "attachment");

        if (StringUtils.isBlank(siteName)) {
            testResult = "サイト名が空です。";
            return false;
        }

        boolean hasIndex = false;
        if (indexF.isDirectory()) {
            if (!isDirWritable(indexF)) {
                log.info("cannot write to indexDir:" + indexF.getAbsolutePath());
                testResult = "記事データを格納するディレクトリの指定が間違っています。";
                return false;
            }
            try {
                // Opening and closing a searcher probes for an index. Success sets hasIndex, a
                // corrupt index fails the test, and any other IOException is taken as no index
                // yet, which is allowed.
                new IndexSearcher(indexF.getAbsolutePath()).close();
                hasIndex = true;
            } catch (CorruptIndexException e) {
                log.info("corrupt index");
                testResult = "記事を格納するファイルが壊れています。";
                return false;
            } catch (IOException e) {
                log.info("no index");
            }
        } else {
            if (!isDirWritable(new File(indexDir))) {
                log.info("cannot write to indexDir:" + indexDir);
                testResult = "記事データを格納するディレクトリの指定が間違っています。";
                return false;
            }
        }

        if (attF.isDirectory()) {
            if (!isDirWritable(attF)) {
                log.info("cannot write to attachmentDir:" + attF.getAbsolutePath());
                testResult = "添付ファイルを格納するディレクトリの指定が間違っています。";
                return false;
            }
        } else {
            if (!isDirWritable(new File(attachmentDir))) {
                log.info("cannot write to attachmentDir:" + attachmentDir);
                testResult = "添付ファイルを格納するディレクトリの指定が間違っています。";
                return false;
            }
        }

        // With an index present, only Save is offered; without one, only Initialize, which creates
        // the index.
        if (hasIndex) {
            saveDisabled = "";
            initDisabled = "disabled=\"disabled\"";
        } else {
            initDisabled = "";
            saveDisabled = "disabled=\"disabled\"";
        }
        testResult = "";
        return true;
    }

    /**
     * Probes writability by creating and deleting a temporary file in f. Anything that is not a
     * directory counts as unwritable, and the result of delete is ignored.
     */
    private boolean isDirWritable(File f) {
        if (!f.isDirectory()) {
            return false;
        }
        try {
            File.createTempFile("yamibou", "tst", f).delete();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private boolean save() throws BackingStoreException {
        log.info("save entered");
        Preferences p = Preferences.userNodeForPackage(Initializer.class).node(
                Initializer.getWarId());
        // The stored paths include the index and attachment child, which removeTailDir strips
        // again on the next GET.
        p.put("indexDir", indexDir + File.separator + "index");
        p.put("attachmentDir", attachmentDir + File.separator + "attachment");
        p.put("siteName", siteName);
        p.flush();

        // The preferences are flushed before the attachment directory is checked, so a false
        // return still leaves the new values stored.
        File f = new File(attachmentDir + File.separator + "attachment");
        log.info("check attachment dir");
        if (!f.isDirectory()) {
            // mkdir creates only the last component, so the attachmentDir parent must already
            // exist.
            if (!f.mkdir()) {
                log.info("cannot create attachment dir");
                initError = "添付ファイルを格納するディレクトリの指定が間違っています。";
                return false;
            }
        }
        initError = "";
        return true;
    }

    private boolean doinit() throws BackingStoreException {
        log.info("doinit entered");
        try {
            log.info("try create index");
            // The true argument makes IndexWriter create a new index at that path, replacing any
            // index already there. Any exception, not only an IOException, is reported as a bad
            // index directory.
            new IndexWriter(indexDir + File.separator + "index", Indexer.createAnalyzer(), true).close();
            log.info("index created");
        } catch (Exception e) {
            log.info("cannot create index", e);
            initError = "記事データを格納するディレクトリの指定が間違っています。";
            return false;
        }

        File f = new File(attachmentDir + File.separator + "attachment");
        log.info("check attachment dir");
        if (!f.isDirectory()) {
            if (!f.mkdir()) {
                log.info("cannot create attachment dir");
                initError = "添付ファイルを格納するディレクトリの指定が間違っています。";
                return false;
            }
        }
        log.info("attachment dir OK");

        // The result of save() is ignored here because its attachment-directory check has already
        // passed just above.
        save();
        log.info("init successed");
        initError = "";
        return true;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public String getIndexDir() {
        return indexDir;
    }

    public void setIndexDir(String indexDir) {
        this.indexDir = indexDir;
    }

    public String getAttachmentDir() {
        return attachmentDir;
    }

    public void setAttachmentDir(String attachmentDir) {
        this.attachmentDir = attachmentDir;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getInitError() {
        return initError;
    }

    public void setInitError(String initError) {
        this.initError = initError;
    }

    public String getSaveDisabled() {
        return saveDisabled;
    }

    public void setSaveDisabled(String saveDisabled) {
        this.saveDisabled = saveDisabled;
    }

    public String getInitDisabled() {
        return initDisabled;
    }

    public void setInitDisabled(String initDisabled) {
        this.initDisabled = initDisabled;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
