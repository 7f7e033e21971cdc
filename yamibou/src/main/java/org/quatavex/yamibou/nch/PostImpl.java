/*
 * Validates posted form fields, authorizes or registers the author, and stores articles through
 * the Indexer queue. A bean implementing PostArticle supplies the name, password and content and
 * receives the error texts. verifyPost checks lengths and forbidden names, then calls authorize,
 * which finds the author by name or creates a new account. post must follow a successful
 * verifyPost or authorize on the same instance, because it reads the author they set, and setFile
 * must come before post for an attachment to be stored. The name and a visitor id are kept in
 * cookies, read from the request and written to the response given to the constructor.
 */
package org.quatavex.yamibou.nch;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringUtils;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.util.AttachmentContent;
import org.quatavex.yamibou.web.Utils;

/**
 * Validates and posts articles on behalf of {@link PostArticle} beans.
 */
public class PostImpl {
    /**
     * The name and password cookies hold Base64 of UTF-8 text; the cookieId cookie holds a plain
     * UUID string.
     */
    private static final String CK_NAME = "name";
    private static final String CK_PASSWORD = "password";
    private static final String CK_COOKIE_ID = "cookieId";
    /**
     * Both are null when the no-argument constructor is used, so post and the cookie readers need
     * the two-argument form.
     */
    private HttpServletRequest request;
    private HttpServletResponse response;
    private Map<String, Cookie> cookieMap;
    /**
     * Set by authorize or createAccount on success, and reset to null on a password mismatch or a
     * duplicate registration.
     */
    private Author author;
    private String rawPassword;
    /**
     * Prepared by setFile and stored by post, linked to the new article.
     */
    private Attachment attachment;
    /**
     * authorize and createAccount both query through this one searcher and read its hits right
     * after each matches call.
     */
    private final Searcher<Author> sau = new Searcher<Author>();

    /**
     * verifyPost reads its inputs from the three field getters and writes each error slot, where
     * an empty string means no error.
     */
    public interface PostArticle {
        String getAuthorName();
        void setAuthorName(String authorName);
        String getPassword();
        void setPassword(String password);
        String getContent();
        void setContent(String content);
        String getAuthFailed();
        void setAuthFailed(String authFailed);
        String getAuthorNameError();
        void setAuthorNameError(String authorNameError);
        String getPasswordError();
        void setPasswordError(String passwordError);
        String getContentError();
        void setContentError(String contentError);
        String getMaintenanceError();
        void setMaintenanceError(String maintenanceError);
    }

    public enum Auth {
        BAD_PASSWORD, BAD_NAME, OK;
    }

    /**
     * Indexes the request cookies by name; getCookies may return null when none are sent, and a
     * later cookie with the same name replaces an earlier one in the map.
     */
    public PostImpl(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
        this.cookieMap = new HashMap<String, Cookie>();
        if (request.getCookies() != null) {
            for (Cookie c : request.getCookies()) {
                cookieMap.put(c.getName(), c);
            }
        }
    }

    /**
     * Leaves every field null; only verifyPost and authorize, which never touch cookies, work on
     * such an instance.
     */
    public PostImpl() {
    }

    private String getCookieValue(String key) throws UnsupportedEncodingException {
        if (cookieMap.containsKey(key)) {
            return cookieMap.get(key).getValue();
        } else {
            return null;
        }
    }

    private String getCookieValueEncoded(String key) throws UnsupportedEncodingException {
        if (cookieMap.containsKey(key)) {
            // Reverses addCookieEncoded: the cookie text is Base64-decoded and the bytes are read
            // as UTF-8, so "YWI=" gives "ab".
            return new String(Base64.decodeBase64(cookieMap.get(key).getValue().getBytes()), "UTF-8");
        } else {
            return null;
        }
    }

    public String getCookieName() {
        try {
            return getCookieValueEncoded(CK_NAME);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public String getCookiePassword() {
        try {
            return getCookieValueEncoded(CK_PASSWORD);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private void addCookie(String key, String value) {
        Cookie c = new Cookie(key, value);
        // A max age of Integer.MAX_VALUE seconds, about 68 years, keeps the cookie beyond the
        // browser session.
        c.setMaxAge(Integer.MAX_VALUE);
        response.addCookie(c);
    }

    private void addCookieEncoded(String key, String value) {
        try {
            // Base64 output is plain ASCII, so any name fits in a cookie value; "ab" becomes
            // "YWI=".
            addCookie(key,
                    new String(Base64.encodeBase64(value.getBytes("UTF-8")), "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            /* not possible */
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
    }

    /**
     * A name fails if it contains any operator name as a substring, or if the forbidden pattern is
     * found anywhere in it.
     */
    private boolean verifyName(String name) {
        for (String opname : Utils.getOperatorNameSet()) {
            if (name.indexOf(opname) != -1) {
                return false;
            }
        }
        if (Utils.getForbiddenPattern().matcher(name).find()) {
            return false;
        }
        return true;
    }

    /**
     * Validates the posted fields and authorizes the author.
     */
    public boolean verifyPost(PostArticle pa) throws IOException, ServletException {
        boolean isError = false;
        // Messages always come from the Japanese bundle, whatever the request locale is.
        Message.Resource mres = new Message.Resource(Locale.JAPANESE);
        // Every error slot is cleared first, so messages from an earlier attempt do not stay on a
        // persistent bean.
        pa.setAuthFailed("");
        pa.setAuthorNameError("");
        pa.setPasswordError("");
        pa.setContentError("");
        pa.setMaintenanceError("");
        // While the index is being optimized no other check runs, so only the maintenance message
        // is shown.
        if (Indexer.isOptimizing()) {
            pa.setMaintenanceError("<p>" +
                    mres.getString(Message.UNDER_MAINTENANCE) + "</p>");
            return false;
        }
        if (StringUtils.isBlank(pa.getContent())) {
            pa.setContentError(mres.getString(Message.EMPTY_CONTENT));
            isError = true;
        } else if (pa.getContent().length() > Constant.MAX_CONTENT_LENGTH) {
            pa.setContentError(mres.getString(Message.TOO_LONG_CONTENT));
            isError = true;
        }
        if (StringUtils.isBlank(pa.getAuthorName())) {
            pa.setAuthorNameError(mres.getString(Message.EMPTY_NAME));
            isError = true;
        } else if (pa.getAuthorName().length() > Constant.MAX_NAME_LENGTH) {
            pa.setAuthorNameError(mres.getString(Message.TOO_LONG_NAME));
            isError = true;
        }
        if (StringUtils.isBlank(pa.getPassword())) {
            pa.setPasswordError(mres.getString(Message.EMPTY_PASSWORD));
            isError = true;
        } else if (pa.getPassword().length() > Constant.MAX_PASSWORD_LENGTH) {
            pa.setPasswordError(mres.getString(Message.TOO_LONG_PASSWORD));
            isError = true;
        }

        // Runs after the length checks and overwrites their name message; a name that is too long
        // and also contains an operator name reports BAD_NAME.
        if (pa.getAuthorName() != null && !verifyName(pa.getAuthorName())) {
            pa.setAuthorNameError(mres.getString(Message.BAD_NAME));
            isError = true;
        }
        // authorize runs only when every field has passed, so invalid input never looks up or
        // creates an account.
        if (isError) {
            return false;
        }
        // OK leaves the switch and reaches the final return true.
        switch (authorize(pa.getAuthorName(), pa.getPassword())) {
        case BAD_NAME:
            pa.setAuthFailed(mres.getString(Message.BAD_NAME));
            return false;
        case BAD_PASSWORD:
            pa.setAuthFailed(mres.getString(Message.BAD_PASSWORD));
            return false;
        }
        return true;
    }

    /**
     * Adds an article to the DB.
     *
     * @param article
     *            to add, need to set <tt>content</tt> and, for a comment,
     *            <tt>referenceArticleId</tt>.
     * @throws IOException
     * @throws ServletException
     */
    public void post(Article article) throws IOException, ServletException {
        // Stamps date, id and author id here, which needs author set by an earlier successful
        // authorize on this instance.
        article.setDate(new Date());
        article.setId(UUID.randomUUID());
        article.setAuthorId(author.getId());
        // Stores the author record's name, so the form is prefilled on the next visit.
        addCookieEncoded(CK_NAME, author.getName());
        // The password is not kept in a cookie; one left from before is cleared.
        Cookie pc = new Cookie(CK_PASSWORD, "");
        pc.setMaxAge(0);
        response.addCookie(pc);
        // An existing cookieId is reused, so every post from one browser carries the same value; a
        // new UUID is issued only when none was sent.
        String cookieId = getCookieValue(CK_COOKIE_ID);
        if (cookieId == null) {
            cookieId = UUID.randomUUID().toString();
            addCookie(CK_COOKIE_ID, cookieId);
        }
        article.setCookieId(cookieId);
        article.setRemoteAddress(request.getRemoteAddr());
        // Indexer.queue returns a latch, and this request waits on it before returning.
        CountDownLatch latch = Indexer.queue(article);
        // When a file was prepared, the attachment is linked to the new article's id and its latch
        // replaces the article's, so the wait below is on the attachment.
        if (attachment != null) {
            attachment.setReferenceArticleId(article.getId());
            latch = Indexer.queue(attachment);
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new ServletException(e);
        }
    }

    public Auth authorize(String name, String password) throws IOException, ServletException {
        try {
            // An upper bound of Integer.MAX_VALUE takes every hit for the name, but only the first
            // is used.
            sau.matches("authorName", name, 0, Integer.MAX_VALUE);
            if (sau.getHitLength() == 0) {
                return createAccount(name, password);
            } else {
                // The password is checked against the first matching author only.
                author = sau.getRecordList().get(0);
                if (!author.isRawPasswordMatches(password)) {
                    author = null;
                    return Auth.BAD_PASSWORD;
                }
            }
        } catch (InterruptedException e) {
            throw new ServletException(e);
        }
        rawPassword = password;
        return Auth.OK;
    }

    private Auth createAccount(String name, String password) throws InterruptedException,
            IOException {
        // The new account is queued and awaited, so the search that follows can see it.
        author = new Author();
        UUID aid = UUID.randomUUID();
        author.setId(aid);
        author.setName(name);
        author.setRawPassword(password);
        Indexer.queue(author).await();
        // Searching again with an upper bound of 2 is enough to tell whether a second account with
        // this name exists.
        sau.matches("authorName", name, 0, 2);
        if (sau.getHitLength() > 1) { // duplicate registration: undo this account
            Remove r = new Remove();
            r.setId(aid);
            // The removal is queued without waiting, and the caller gets BAD_PASSWORD, as for a
            // name that is already taken.
            Indexer.queue(r);
            author = null;
            return Auth.BAD_PASSWORD;
        }
        return Auth.OK;
    }

    /**
     * Must be called before post; the file's bytes are saved through AttachmentContent right away,
     * and the content type and file name are copied from the upload.
     */
    public void setFile(FileItem fileItem) throws IOException {
        attachment = new Attachment();
        attachment.setId(UUID.randomUUID());
        AttachmentContent.save(attachment, fileItem.getInputStream());
        attachment.setContentType(fileItem.getContentType());
        attachment.setFilename(fileItem.getName());
    }
}
