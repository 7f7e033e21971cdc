/*
 * Carries an Article across the web service as a bean with UUIDWrapper ids and a resolved author
 * name. The Article constructor copies the fields and looks the author up through Searcher;
 * createArticle copies them back. A round trip keeps every field except authorName, which is
 * derived and never written back.
 */
package org.quatavex.yamibou.web.ws20061207;

import java.io.IOException;
import java.util.Date;

import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Status;

public class ArticleWrapper {
	private UUIDWrapper id;
	private Status status;
	private Date date;
	private UUIDWrapper authorId;
	private String content;
	private UUIDWrapper referenceArticleId;
	/**
	 * Filled only by the Article constructor; createArticle ignores it.
	 */
	private String authorName;
	private String remoteAddress;
	private String cookieId;
	
	public ArticleWrapper() {
		super();
	}
	
	public ArticleWrapper(Article article) {
		super();
		this.id = new UUIDWrapper(article.getId());
		this.status = article.getStatus();
		this.date = article.getDate();
		this.authorId = new UUIDWrapper(article.getAuthorId());
		this.content = article.getContent();
		this.remoteAddress = article.getRemoteAddress();
		this.cookieId = article.getCookieId();
		// A missing reference becomes a wrapper flagged empty rather than null, and createArticle
		// checks that flag to leave the reference unset.
		if(article.getReferenceArticleId() == null) {
			this.referenceArticleId = new UUIDWrapper();
			this.referenceArticleId.setEmpty(true);
		} else {
			this.referenceArticleId = new UUIDWrapper(article.getReferenceArticleId());
		}
		// If no Author record exists for the id, the id's UUID text stands in as the name; an I/O
		// error during lookup is rethrown unchecked, wrapping the cause.
		Searcher<Author> searcher = new Searcher<Author>();
		try {
			Author author = searcher.getInstance(article.getAuthorId());
			if(author == null) {
				this.authorName = article.getAuthorId().toString();
			} else {
				this.authorName = author.getName();
			}
		} catch (IOException e) {
			throw new RuntimeException("IOException", e);
		}
	}

	/**
	 * Every field except referenceArticleId is converted unconditionally, so id and authorId must
	 * be set before calling.
	 */
	public Article createArticle() {
		Article article = new Article();
		article.setId(id.toUUID());
		article.setStatus(status);
		article.setDate(date);
		article.setAuthorId(authorId.toUUID());
		article.setContent(content);
		article.setRemoteAddress(remoteAddress);
		article.setCookieId(cookieId);
		if (!referenceArticleId.isEmpty()) {
			article.setReferenceArticleId(referenceArticleId.toUUID());
		}
		return article;
	}
	
	public UUIDWrapper getAuthorId() {
		return authorId;
	}
	public void setAuthorId(UUIDWrapper authorId) {
		this.authorId = authorId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public UUIDWrapper getId() {
		return id;
	}
	public void setId(UUIDWrapper id) {
		this.id = id;
	}
	public UUIDWrapper getReferenceArticleId() {
		return referenceArticleId;
	}
	public void setReferenceArticleId(UUIDWrapper referenceArticleId) {
		this.referenceArticleId = referenceArticleId;
	}
	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	public String getCookieId() {
		return cookieId;
	}

	public void setCookieId(String cookieId) {
		this.cookieId = cookieId;
	}
}
