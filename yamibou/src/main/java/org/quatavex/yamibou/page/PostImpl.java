/*
 * Shared posting logic for page beans that implement PostArticle, used as one instance per
 * request. verifyPost resets and fills the bean's error fields and, only when every field passes,
 * authorizes the name and password, which loads the matching Author or creates and indexes a new
 * one. Only after an OK may post be called. It stamps the article with date, random id, author id,
 * cookie id and remote address, refreshes the name cookie and drops the password cookie. It then
 * adds the article, plus any attachment from setFile, to a set the caller indexes. The author and
 * attachment fields carry state between these calls.
 */
package org.quatavex.yamibou.page;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringUtils;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.util.AttachmentContent;
import org.quatavex.yamibou.web.Utils;

public class PostImpl {
    /**
     * Contract with a form bean: verifyPost reads the three input fields and writes a message, or
     * an empty string, into each error field.
     */
    public interface PostArticle {
        String getAuthorName();
        void setAuthorName(String name);
        String getPassword();
        void setPassword(String password);
        String getContent();
        void setContent(String content);
        
        String getAuthFailed();
        void setAuthFailed(String s);
        String getAuthorNameError();
        void setAuthorNameError(String s);
        String getPasswordError();
        void setPasswordError(String s);
        String getContentError();
        void setContentError(String s);
        String getMaintenanceError();
        void setMaintenanceError(String s);
    }

    private final static String CK_NAME = "name";

    private final static String CK_PASSWORD = "password";

    private final static String CK_COOKIE_ID = "cookieId";
    
    private HttpServletRequest request;
    private HttpServletResponse response;

    private Map<String, Cookie> cookieMap;
    
    private Author author;
    
    private String rawPassword;
    
    private Attachment attachment;
    
    private final Searcher<Author> sau = new Searcher<Author>();

    public enum Auth {
        BAD_PASSWORD,
        BAD_NAME,
        OK
    }
    
    public PostImpl(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
        
        cookieMap = new HashMap<String, Cookie>();
        // getCookies returns null when the request carries no cookies, which leaves the map empty.
        if (request.getCookies() != null) {
            for (Cookie c : request.getCookies()) {
                cookieMap.put(c.getName(), c);
            }
        }
    }

    /**
     * Leaves request, response and cookieMap null, so cookie reading and post need the other
     * constructor; authorize and setFile do not touch them.
     */
    public PostImpl() {
    }
    
    private String getCookieValue(String key) throws UnsupportedEncodingException {
        if (cookieMap.containsKey(key))
            return cookieMap.get(key).getValue();
        else
            return null;
    }
    
    private String getCookieValueEncoded(String key) throws UnsupportedEncodingException {
        if (cookieMap.containsKey(key)) {
            // Values are Base64 of UTF-8 bytes, as addCookieEncoded writes them; decoding reverses
            // both steps, so "YWI=" yields "ab".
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
        // Integer.MAX_VALUE seconds keeps the cookie effectively permanent; HttpOnly hides it from
        // scripts, and Secure follows whether this request came over HTTPS.
        c.setMaxAge(Integer.MAX_VALUE);
        c.setHttpOnly(true);
        c.setSecure(request.isSecure());
        response.addCookie(c);
    }

    private void addCookieEncoded(String key, String value) {
        try {
            // Base64 turns any name, including non-ASCII text, into ASCII characters allowed in a
            // cookie value; ISO-8859-1 maps those bytes one to one into a String.
            addCookie(key, new String(Base64.encodeBase64(value.getBytes("UTF-8")), "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            // never
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
    }
    

    /**
     * 名前にオペレータ文字列および禁則文字列の含まれているかをチェックする。
     * @param name
     * @return 含まれていないならtrue
     */
    private boolean verifyName(String name) {
        // Any operator name appearing anywhere in the name, or any match of the forbidden pattern,
        // rejects it.
        for (String opname : Utils.getOperatorNameSet())
            if (name.indexOf(opname) != -1)
                return false;
        
        if (Utils.getForbiddenPattern().matcher(name).find())
            return false;

        return true;
    }
    
    public boolean verifyPost(PostImpl.PostArticle pa)
            throws IOException, ServletException {
        boolean isError = false;

        Message.Resource mres = new Message.Resource(Locale.JAPANESE);
        
        // Errors are cleared first so that messages from an earlier attempt do not stay on the
        // bean.
        pa.setAuthFailed("");
        pa.setAuthorNameError("");
        pa.setPasswordError("");
        pa.setContentError("");
        pa.setMaintenanceError("");
        
        // While the Indexer is optimizing, no field is checked and only the maintenance message is
        // set.
        if (Indexer.isOptimizing()) {
            pa.setMaintenanceError("<p>" + mres.getString(Message.UNDER_MAINTENANCE) + "</p>");
            return false;
        }
        
        
        // validate contents
        if (StringUtils.isBlank(pa.getContent())) {
            // Each field is checked without returning early, so every empty or too-long field is
            // reported at once; blank means null, empty or whitespace only.
            pa.setContentError(mres.getString(Message.EMPTY_CONTENT));
            isError = true;
        } else {
            if (pa.getContent().length() > Constant.MAX_CONTENT_LENGTH) {
                pa.setContentError(mres.getString(Message.TOO_LONG_CONTENT));
                isError = true;
            }
        }

        // validate name
        if (StringUtils.isBlank(pa.getAuthorName())) {
            pa.setAuthorNameError(mres.getString(Message.EMPTY_NAME));
            isError = true;
        } else {
            if (pa.getAuthorName().length() > Constant.MAX_NAME_LENGTH) {
                pa.setAuthorNameError(mres.getString(Message.TOO_LONG_NAME));
                isError = true;
            }
        }

        // validate password
        if (StringUtils.isBlank(pa.getPassword())) {
            pa.setPasswordError(mres.getString(Message.EMPTY_PASSWORD));
            isError = true;
        } else {
            if (pa.getPassword().length() > Constant.MAX_PASSWORD_LENGTH) {
                pa.setPasswordError(mres.getString(Message.TOO_LONG_PASSWORD));
                isError = true;
            }
        }

        // This check runs for any non-null name, so a BAD_NAME message replaces an earlier blank
        // or length message.
        if (pa.getAuthorName() != null && !verifyName(pa.getAuthorName())) {
            pa.setAuthorNameError(mres.getString(Message.BAD_NAME));
            isError = true;
        }

        if (isError)
            return false;

        // Authorization is reached only when every field is valid, because it may create an
        // account; the OK case falls through to return true.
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

    public void post(Article article, Set<AbstractRecord> docSet)
            throws IOException, ServletException {
        // Requires a prior OK from authorize, which leaves author set; a failed authorize sets it
        // to null.
        article.setDate(new Date());
        article.setId(UUID.randomUUID());
        article.setAuthorId(author.getId());
        addCookieEncoded(CK_NAME, author.getName());
        // The password is not kept in a cookie; one left from before is cleared.
        Cookie pc = new Cookie(CK_PASSWORD, "");
        // A max age of 0 tells the browser to delete the cookie.
        pc.setMaxAge(0);
        response.addCookie(pc);

        // An existing cookie id is reused, so posts from the same browser share it; otherwise a
        // new random one is issued and stored.
        String cookieId = getCookieValue(CK_COOKIE_ID);
        if (cookieId == null) {
            cookieId = UUID.randomUUID().toString();
            addCookie(CK_COOKIE_ID, cookieId);
        }
        article.setCookieId(cookieId);
        article.setRemoteAddress(request.getRemoteAddr());
        docSet.add(article);

        if (attachment != null) {
            // The attachment id was made in setFile; the article id needed to link it is only
            // known at this point.
            attachment.setReferenceArticleId(article.getId());
            docSet.add(attachment);
        }
    }
    public Auth authorize(String name, String password)
            throws IOException, ServletException {
        try {
            // Hits are not capped, but only the first is used.
            sau.matches("authorName", name, 0, Integer.MAX_VALUE);
            if (sau.getHitLength() == 0) {
                return createAccount(name, password);
            } else {
                // The presence of an authorName was verified already.
                author = sau.getRecordList().get(0);
                if (!author.isRawPasswordMatches(password)) {
                    author = null;
                    return Auth.BAD_PASSWORD;
                }
            }
        } catch (InterruptedException e) {
            throw new ServletException(e);
        }
        // Reached only on the existing-author path, because the result of createAccount is
        // returned directly; for a new account rawPassword stays unset.
        rawPassword = password;
        return Auth.OK;
    }

    private Auth createAccount(String name, String password)
            throws InterruptedException, IOException {
        author = new Author();
        UUID aid = UUID.randomUUID();
        author.setId(aid);
        author.setName(name);
        author.setRawPassword(password);
        // Waiting for the index lets the following search see the new record.
        Indexer.queue(author).await();

        // Roll back the new account if its name is not unique.
        sau.matches("authorName", name, 0, 2);
        // Two hits are enough to show that the name is shared, e.g. when another request created
        // the same name at the same time. The new record is then removed without waiting, and the
        // caller gets BAD_PASSWORD.
        if (sau.getHitLength() > 1) {
            Remove r = new Remove();
            r.setId(aid);
            Indexer.queue(r);
            author = null;
            return Auth.BAD_PASSWORD;
        }

        return Auth.OK;
    }

    public void setFile(FileItem fileItem) throws IOException {
        // Each call makes a fresh attachment with a new id, replacing any earlier one; the content
        // is saved from the upload stream before the type and the client-given filename are
        // copied.
        attachment = new Attachment();
        attachment.setId(UUID.randomUUID());
        AttachmentContent.save(attachment, fileItem.getInputStream());
        attachment.setContentType(fileItem.getContentType());
        attachment.setFilename(fileItem.getName());
    }
}
