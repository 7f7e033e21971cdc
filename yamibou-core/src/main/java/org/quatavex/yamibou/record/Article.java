/*
 * Holds a post and maps it to and from Lucene Document fields: its status, creation date, author
 * id, raw text, an optional referenced article id, and the poster's remote address and cookie id.
 * getDocument stores every field. Only the content is tokenized, so it can be searched by word,
 * while the other values match as whole strings. setDocument reads the same field names back
 * through the setters, and the setters for author id, content and date reject null.
 */
package org.quatavex.yamibou.record;

import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.quatavex.yamibou.Converter;

/**
 * ヤミボウの記事の文書のレコード。<br>
 * 
 */
public class Article extends AbstractRecord {

	/** ステータスのキーです。 */
	public static final String F_STATUS = "status";
	/** ステータスインスタンスです。 */
	private Status status;

	/** 作成日時のキーです。 */
	public static final String F_DATE = "date";
	/** 作成日時です。 */
	private Date date;

	/** 作成者のキーです。 */
	public static final String F_AUTHOR_ID = "authorId";
	/** 作成者のIDです。 */
	private UUID authorId;

	/** 内容のキーです。 */
	public static final String F_CONTENT = "content";
	/** 投稿された生のテキストです。 */
	private String content;

	/** 参照先ID */
	public static final String F_REF_ARTICLE_ID = "refArticleid";
	/** 参照先ID */
	private UUID referenceArticleId = null;

	/** 投稿元リモートアドレス */
	public static final String F_REMOTE_ADDRESS = "remoteAddress";
	/** 投稿元リモートアドレス */
	private String remoteAddress = "";

	/** 投稿元クッキーID */
	public static final String F_COOKIE_ID = "cookieId";
	/** 投稿元クッキーID */
	private String cookieId = "";
	
	/** 投稿元リモートアドレスのゲッター */
	public String getRemoteAddress() {
		return remoteAddress;
	}

	/** 投稿元リモートアドレスのセッター */
	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	/** クッキーIDのゲッター */
	public String getCookieId() {
		return cookieId;
	}

	/** クッキーIDのセッター */
	public void setCookieId(String cookieId) {
		this.cookieId = cookieId;
	}

	/** 作成者IDのゲッター */
	public UUID getAuthorId() {
		return authorId;
	}

	/** 作成者IDのセッター */
	public void setAuthorId(UUID authorId) {
		Validate.notNull(authorId);

		this.authorId = authorId;
	}

	/** 内容のゲッター */
	public String getContent() {
		return content;
	}

	/** 内容のセッター */
	public void setContent(String content) {
		Validate.notNull(content);

		this.content = content;
	}

	/** 作成日時のゲッター */
	public Date getDate() {
		return date;
	}

	/** 作成日時のセッター */
	public void setDate(Date date) {
		Validate.notNull(date);

		this.date = date;
	}

	/** 参照先IDのゲッター */
	public UUID getReferenceArticleId() {
		return referenceArticleId;
	}

	/** 参照先IDのセッター */
	public void setReferenceArticleId(UUID referenceArticleId) {
		// Null is rejected, so a reference cannot be cleared on this instance. An Article without
		// a reference simply never calls this and keeps the null default.
		Validate.notNull(referenceArticleId);

		this.referenceArticleId = referenceArticleId;
	}

	/** ステータスのゲッター */
	public Status getStatus() {
		return status;
	}

	/** ステータスのセッター */
	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public Document getDocument() {
		Document doc = getCommonDocument();

		// status must be set, or name() throws NullPointerException; the same holds for date,
		// authorId and content below.
		doc.add(new Field(F_STATUS, status.name(), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		// The date is stored as the string Converter.fromDate builds, and setDocument parses it
		// with DateTools.stringToDate, so both sides must use the same format.
		doc.add(new Field(F_DATE, Converter.fromDate(date), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		doc.add(new Field(F_AUTHOR_ID, authorId.toString(), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		// TOKENIZED splits the text into searchable words. The UN_TOKENIZED fields match only as
		// one exact term.
		doc.add(new Field(F_CONTENT, content, Field.Store.YES,
				Field.Index.TOKENIZED));

		doc.add(new Field(F_REMOTE_ADDRESS, remoteAddress, Field.Store.YES,
				Field.Index.UN_TOKENIZED));
		
		doc.add(new Field(F_COOKIE_ID, cookieId, Field.Store.YES,
				Field.Index.UN_TOKENIZED));
		
		// The reference field is written only when set, and setDocument checks for it in the same
		// way.
		if (referenceArticleId != null)
			doc.add(new Field(F_REF_ARTICLE_ID, referenceArticleId.toString(),
					Field.Store.YES, Field.Index.UN_TOKENIZED));

		return doc;
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		// valueOf throws for a name outside Status, so a stored status must match a current
		// constant.
		setStatus(Status.valueOf(doc.get(F_STATUS)));
		try {
			setDate(DateTools.stringToDate(doc.get(F_DATE)));
		} catch (ParseException e) {
			throw new IllegalStateException("bad document", e);
		}
		setAuthorId(UUID.fromString(doc.get(F_AUTHOR_ID)));
		setContent(doc.get(F_CONTENT));
		// These two setters accept null, so a Document without these fields leaves them null
		// instead of the empty-string defaults.
		setRemoteAddress(doc.get(F_REMOTE_ADDRESS));
		setCookieId(doc.get(F_COOKIE_ID));

		if (doc.get(F_REF_ARTICLE_ID) != null)
			setReferenceArticleId(UUID.fromString(doc.get(F_REF_ARTICLE_ID)));
	}

	@Override
	public String getType() {
		return Implements.ARTICLE.toString();
	}

	@Override
	public void validate() {
		// Each Validate.notNull throws IllegalArgumentException at the first null. The checks run
		// in this order: id, author, content, date, status.
		Validate.notNull(id);
		Validate.notNull(authorId);
		Validate.notNull(content);
		Validate.notNull(date);
		Validate.notNull(status);
	}

}
