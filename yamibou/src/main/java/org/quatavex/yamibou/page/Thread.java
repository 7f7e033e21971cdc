/*
 * Backs a thread page: beforeGet resolves the articleId request value to an article and decides
 * what to show before the getters are read. Missing, malformed, unknown or closed articles get a
 * 404. A NEW article that is not a thread child only gets a kind label and no thread list. CHILD
 * or REDUNDANT articles are replaced by their referenced article, whose thread is built by
 * ThreadImpl. getNavigator links to the shown article's parent.
 */
package org.quatavex.yamibou.page;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.web.SearchResult;

public class Thread implements BeforeGettable {
    private String articleId;
    private String kind;
    private List<SearchResult> srl;
    private Article article;
    private boolean isRedundant;
    /**
     * Serializes the navigator link element to a markup string.
     */
    private final XMLOutputter xo = new XMLOutputter();

    public void beforeGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (articleId == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        Searcher<Article> sa = new Searcher<Article>();
        try {
            article = sa.getInstance(UUID.fromString(articleId));
        } catch (IllegalArgumentException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        if (article == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        if (article.getStatus() == Status.REDUNDANT) {
            isRedundant = true;
        }
        // Only articles that are neither thread children nor redundant keep their own identity
        // here. Children and redundant ones fall through to the else branch and show their
        // referenced article instead.
        if (article.getStatus().getThreadCache() != Status.ThreadCache.CHILD
                && article.getStatus() != Status.REDUNDANT) {
            if (article.getStatus() == Status.NEW) {
                // The label depends only on whether the new article references another one.
                if (article.getReferenceArticleId() == null) {
                    kind = "リクエスト";
                } else {
                    kind = "コメント";
                }
                // Early return: srl stays null and no open-status check is made for NEW articles.
                return;
            }
        } else {
            // show the thread this article belongs to
            UUID id = article.getReferenceArticleId();
            article = sa.getInstance(id);
            // articleId is rewritten so getArticleId names the thread actually shown, not the one
            // requested.
            articleId = id.toString();
        }

        // Checked after any redirection, so it applies to the referenced article when one was
        // substituted.
        if (article == null || !article.getStatus().isOpen()) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        srl = new ThreadImpl().getThread(article);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getKind() {
        return kind;
    }

    public List<SearchResult> getThread() throws ServletException, IOException {
        return srl;
    }

    public String getNavigator() {
        // Uses the current article, which after redirection is the referenced one; an article
        // without a reference gets an empty string.
        if (article.getReferenceArticleId() != null) {
            Element root = new Element("p");
            Element parent = new Element("a").setAttribute("href",
                    "thread.jsp?articleId=" + article.getReferenceArticleId().toString())
                    .addContent("親スレッド");
            root.addContent(parent);
            return xo.outputString(root);
        } else {
            return "";
        }
    }

    public boolean isRedundant() {
        return isRedundant;
    }
}
