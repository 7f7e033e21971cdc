/*
 * Runs the posting checks of PostImpl.verifyPost for a remote caller and returns the content
 * rendered as HTML. test stores the name, password and content on this object and lets verifyPost
 * fill the error fields and authorize the author, keeping the result in isOk. It then replaces
 * content with escaped text in which newlines become line breaks and http URLs become links.
 * Callers read the outcome through isOk and the PostArticle getters.
 */
package org.quatavex.yamibou.nch;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.ServletException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Implementation for response from the remote access.
 *
 */
public class RemoteAuth implements PostImpl.PostArticle {
    private static final Pattern URL_PATTERN = Pattern.compile("http://[^\"<>\\{\\}\\|`\\s]+");

    private String authorName, password, content;
    private String authFailed, authorNameError, passwordError, contentError, maintenanceError;
    private boolean isOk;

    /**
     * Placeholder for a remote connection.
     *
     * @return always true.
     */
    public boolean connect() {
        return true;
    }

    /**
     * Verifies the given fields and converts the content to HTML with links.
     *
     * @param aName
     * @param aPassword
     * @param aContent
     * @return self for method chaining.
     */
    public RemoteAuth test(String aName, String aPassword, String aContent)
            throws IOException, ServletException {
        this.authorName = aName;
        this.password = aPassword;
        // Content is verified in its raw form, so the length limit counts the text before
        // escaping.
        this.content = aContent;
        this.authFailed = "";
        this.authorNameError = "";
        this.contentError = "";
        this.passwordError = "";

        // A PostImpl without request or response is enough, because verifyPost never reads
        // cookies; for an unknown name, authorize still queues a new author account.
        this.isOk = new PostImpl().verifyPost(this);

        // Escaping comes before link insertion, so the anchor tags added next are not escaped, and
        // null content becomes an empty string; "a<b" followed by a newline becomes "a&lt;b<br
        // />".
        String s = StringEscapeUtils.escapeHtml(StringUtils.defaultString(aContent)).replaceAll("\n", "<br />");
        this.content = URL_PATTERN.matcher(s).replaceAll("<a href=\"$0\">$0</a>");
        return this;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean isOk) {
        this.isOk = isOk;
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

    public RemoteAuth() {}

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

    @Override
    public String getContentError() {
        return contentError;
    }

    @Override
    public void setContentError(String contentError) {
        this.contentError = contentError;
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
