/*
 * Backs the article posting form. On GET it prefills the author name and password from cookies
 * through PostImpl. On POST it passes itself to PostImpl for verification, then builds an Article
 * from the submitted content, attaches any uploaded file, saves it and redirects to the new
 * thread. Form values and error strings are bean properties shared with PostImpl through the
 * PostArticle interface.
 */
package org.quatavex.yamibou.nch;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.Persistent;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Status;

public class PostRequest implements Persistent, BeforeGettable, BeforePostable, PostImpl.PostArticle {
    /**
     * authorName and password hold both the submitted form values and the cookie values loaded by
     * beforeGet.
     */
    private String persistentId, authorName, password, content;
    private FileItem file;
    /**
     * Each error string stays null until a setter assigns it.
     */
    private String authFailed, authorNameError, passwordError, contentError, maintenanceError;

    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // A new PostImpl wraps this request and response, and whatever the cookie getters return
        // replaces the current fields.
        PostImpl postImpl = new PostImpl(request, response);
        this.authorName = postImpl.getCookieName();
        this.password = postImpl.getCookiePassword();
    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        PostImpl postImpl = new PostImpl(request, response);
        // If verification fails, the client is sent back to the same URI and nothing is posted.
        // The return keeps the later redirect from running, since a second sendRedirect on a
        // committed response throws IllegalStateException.
        if (!postImpl.verifyPost(this)) {
            response.sendRedirect(request.getRequestURI());
            return;
        }
        Article a = new Article();
        a.setContent(getContent());
        // Every article posted here starts with Status.NEW.
        a.setStatus(Status.NEW);
        // The upload is optional, and setFile is called before post(a) only when a file was given.
        if (file != null) {
            postImpl.setFile(file);
        }
        postImpl.post(a);

        // The id is read after post(a). A null id would throw NullPointerException here before any
        // redirect.
        response.sendRedirect("thread.jsp?articleId=" + a.getId().toString());
    }

    @Override
    public String getAuthorName() {
        return authorName;
    }

    @Override
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public FileItem getFile() {
        return file;
    }

    public void setFile(FileItem file) {
        this.file = file;
    }

    @Override
    public String getAuthFailed() {
        return authFailed;
    }

    @Override
    public void setAuthFailed(String authFailed) {
        this.authFailed = authFailed;
    }

    @Override
    public String getAuthorNameError() {
        return authorNameError;
    }

    @Override
    public void setAuthorNameError(String authorNameError) {
        this.authorNameError = authorNameError;
    }

    @Override
    public String getPasswordError() {
        return passwordError;
    }

    @Override
    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
    }

    @Override
    public String getContentError() {
        return contentError;
    }

    @Override
    public void setContentError(String contentError) {
        this.contentError = contentError;
    }

    /**
     * These limits come from Constant, so name and password are capped at 20 each.
     */
    public int getMaxNameLength() {
        return Constant.MAX_NAME_LENGTH;
    }

    public int getMaxPasswordLength() {
        return Constant.MAX_PASSWORD_LENGTH;
    }

    public int getMaxContentLength() {
        return Constant.MAX_CONTENT_LENGTH;
    }

    @Override
    public String getPersistentId() {
        return persistentId;
    }

    @Override
    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    @Override
    public String getMaintenanceError() {
        return maintenanceError;
    }

    @Override
    public void setMaintenanceError(String maintenanceError) {
        this.maintenanceError = maintenanceError;
    }
}
