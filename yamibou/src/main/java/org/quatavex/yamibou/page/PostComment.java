/*
 * Page bean for replying to an existing article. On GET it fills the name and password fields from
 * cookies and loads the target's thread for display. On POST it validates and authorizes the form
 * through PostImpl, builds a reply Article that references the target, and lets PostImpl complete
 * it and collect any attachment. It then waits for the Indexer to process them and redirects to
 * the new reply's thread page. Both paths answer 404 through fetchArticle when the target is
 * missing or unfit, and the error fields are written by PostImpl.verifyPost for the page to show.
 */
package org.quatavex.yamibou.page;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.Persistent;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.web.SearchResult;

public class PostComment implements Persistent, BeforeGettable, BeforePostable,
    PostImpl.PostArticle {

    private String persistentId;

    private String authorName;

    private String password;

    private String content;

    private String articleId;

    /**
     * Target article; set only by fetchArticle and reset to null when the target is rejected.
     */
    private Article article;

    private FileItem file;

    /**
     * Thread entries for display; filled only by a successful beforeGet, so null after a POST or a
     * rejected GET.
     */
    private List<SearchResult> srl;

    // error management
    private String authFailed;

    private String authorNameError;

    private String passwordError;

    private String contentError;

    private String maintenanceError;

    @Override
    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        PostImpl postImpl = new PostImpl(request, response);
        authorName = postImpl.getCookieName();
        password = postImpl.getCookiePassword();
        // With no id there is no target, so the page answers 404; the cookie defaults above are
        // set regardless.
        if (articleId == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // When fetchArticle returns false it has already sent the error, so nothing more may be
        // written.
        if (!fetchArticle(response))
            return;

        srl = new ThreadImpl().getThread(article);
    }

    @Override
    public void beforePost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (articleId == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        PostImpl postImpl = new PostImpl(request, response);
        // verifyPost must run before post, because its authorize step sets the author whose id
        // post stamps on the reply. On failure the bean's error fields hold the messages and the
        // client is sent back to the same URI.
        if (!postImpl.verifyPost(this)) {
            response.sendRedirect(request.getRequestURI());
            return;
        }

        if (!fetchArticle(response))
            return;

        // Only content, parent id and NEW status are set here; date, id, author, cookie id and
        // remote address are filled in by post.
        Article a = new Article();
        a.setContent(getContent());
        a.setReferenceArticleId(article.getId());
        a.setStatus(Status.NEW);
        // The attachment must be set on this same PostImpl before post, so that post links it to
        // the reply and adds it to docSet.
        if (file != null)
            postImpl.setFile(file);

        Set<AbstractRecord> docSet = new HashSet<AbstractRecord>();
        postImpl.post(a, docSet);

        try {
            // Waiting until the queued records are indexed lets the thread page find the new
            // reply; an interrupt becomes a ServletException.
            Indexer.queue(docSet).await();
        } catch (InterruptedException e) {
            throw new ServletException(e);
        }
        // a.getId() is the random id that post assigned.
        response.sendRedirect("thread.jsp?articleId=" + a.getId().toString());
    }

    private boolean fetchArticle(HttpServletResponse response) throws IOException,
            ServletException {
        Searcher<Article> sa = new Searcher<Article>();
        try {
            // A malformed id makes UUID.fromString throw IllegalArgumentException, which surfaces
            // as a ServletException rather than a 404.
            article = sa.getInstance(UUID.fromString(articleId));
        } catch (IllegalArgumentException e) {
            throw new ServletException(e);
        }
        // A target is refused when it is missing, not open, REDUNDANT, or a CHILD in the thread
        // cache.
        if (article == null || !article.getStatus().isOpen() || article.getStatus() == Status.REDUNDANT
            || article.getStatus().getThreadCache() == Status.ThreadCache.CHILD) {
            article = null;
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return false;
        }
        return true;
    }

    public List<SearchResult> getThread() throws ServletException, IOException {
        return srl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getContent() {
        return content;
    }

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

    public String getAuthFailed() {
        return authFailed;
    }

    public void setAuthFailed(String authFailed) {
        this.authFailed = authFailed;
    }

    public String getAuthorNameError() {
        return authorNameError;
    }

    public void setAuthorNameError(String authorNameError) {
        this.authorNameError = authorNameError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
    }

    public String getContentError() {
        return contentError;
    }

    public void setContentError(String contentError) {
        this.contentError = contentError;
    }

    public String getMaintenanceError() {
        return maintenanceError;
    }

    public void setMaintenanceError(String maintenanceError) {
        this.maintenanceError = maintenanceError;
    }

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
}
