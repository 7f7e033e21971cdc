/*
 * Backs the page for replying to an existing article. A GET fills the name and password fields
 * from the visitor's cookies, checks that articleId names an article that can take replies, and
 * builds the thread shown next to the form. A POST validates the form through PostImpl.verifyPost,
 * which writes its error messages into this bean's error fields. It then checks the target article
 * again and posts a new article that references it, with an optional attached file, and redirects
 * to thread.jsp. Both handlers answer 404 when articleId is missing or the article is rejected.
 */
package org.quatavex.yamibou.nch;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.Persistent;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.web.SearchResult;

/**
 * Backing bean for posting a comment.
 *
 * Handles the request to get and add an article to the another article.
 *
 *
 */
public class PostComment implements Persistent, BeforeGettable, BeforePostable, PostImpl.PostArticle {
    /**
     * articleId holds the raw request string; fetchArticle is the only place that parses it as a
     * UUID.
     */
    private String persistentId, authorName, password, content, articleId;
    /**
     * Set by fetchArticle and reset to null when the article is rejected, so it is non-null only
     * after a passed check.
     */
    private Article article;
    private FileItem file;
    /**
     * Thread entries built in beforeGet; the field stays null when beforeGet returns early.
     */
    private List<SearchResult> srl;
    /**
     * PostImpl.verifyPost fills these through the PostArticle setters and first resets each one to
     * empty.
     */
    private String authFailed, authorNameError, passwordError, contentError, maintenanceError;

    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Only the cookie readers are used here, so a GET never posts or authorizes anything.
        PostImpl postImpl = new PostImpl(request, response);
        this.authorName = postImpl.getCookieName();
        this.password = postImpl.getCookiePassword();
        if (articleId == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // fetchArticle has already sent the 404 when it returns false, so this handler only has to
        // stop.
        if (!fetchArticle(response)) {
            return;
        }

        this.srl = new ThreadImpl().getThread(article);
    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Checked before verifyPost, so a request with no target never reaches authorization,
        // which can create an author account.
        if (articleId == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        PostImpl postImpl = new PostImpl(request, response);
        // verifyPost must run before post, because its authorize step sets the author whose id
        // post writes onto the article. On failure the error texts stay on this bean and the
        // browser goes back to the same URI.
        if (!postImpl.verifyPost(this)) {
            response.sendRedirect(request.getRequestURI());
            return;
        }
        // The target is read from the DB again on this request, even if a GET already loaded it.
        if (!fetchArticle(response)) {
            return;
        }
        // Post the comment to existing article
        Article a = new Article();
        a.setContent(getContent());
        // Links the reply to its parent through the parent id that fetchArticle has just
        // confirmed.
        a.setReferenceArticleId(article.getId());
        a.setStatus(Status.NEW);
        // setFile must come before post, because post stores an attachment only if one was
        // prepared.
        if (file != null) {
            postImpl.setFile(file);
        }
        // post assigns the id, date and author, so a.getId() below is only valid after this call.
        postImpl.post(a);

        // Redirect to "read this thread" page
        response.sendRedirect("thread.jsp?articleId=" + a.getId().toString());
    }

    /**
     * Reads {@link #articleId} from DB.
     *
     * @param response
     *            to write HTTP status.
     * @return true if further processing is possible; otherwise false.
     * @throws IOException
     * @throws ServletException
     */
    private boolean fetchArticle(HttpServletResponse response) throws IOException,
            ServletException {
        Searcher<Article> sa = new Searcher<Article>();
        try {
            // A malformed id string makes UUID.fromString throw IllegalArgumentException, which is
            // reported as a ServletException rather than a 404.
            this.article = sa.getInstance(UUID.fromString(articleId));
        } catch (IllegalArgumentException e) {
            throw new ServletException(e);
        }
        // Replies are accepted only to articles that exist, have an open status, are not REDUNDANT
        // and are not marked CHILD in the thread cache; a closed article, for example, gives 404.
        if (article == null || !article.getStatus().isOpen() || article.getStatus() == Status.REDUNDANT
                || article.getStatus().getThreadCache() == Status.ThreadCache.CHILD) {
            this.article = null;
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return false;
        }
        return true;
    }

    /**
     * Returns null unless beforeGet got past both of its checks.
     */
    public List<SearchResult> getThread() throws ServletException, IOException {
        return srl;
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

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    @Override
    public String getMaintenanceError() {
        return maintenanceError;
    }

    @Override
    public void setMaintenanceError(String maintenanceError) {
        this.maintenanceError = maintenanceError;
    }

    public int getMaxNameLength() {
        return Constant.MAX_NAME_LENGTH;
    }

    public int getMaxPasswordLength() {
        return Constant.MAX_PASSWORD_LENGTH;
    }

    /**
     * The same limit verifyPost enforces on content, exposed so the form can use it.
     */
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

}
