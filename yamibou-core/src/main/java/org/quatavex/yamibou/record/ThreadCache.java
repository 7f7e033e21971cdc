/*
 * Holds a cached text for a thread, together with its root article id and a date, mapped to Lucene
 * fields. The cache text is tokenized so it can be searched by word, while the root id and date
 * are indexed as single terms. The date is parsed back with DateTools.stringToDate, so
 * Converter.fromDate must write a form that parser reads.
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
 * スレッドキャッシュの文書のレコード。<br>
 * 
 */
public class ThreadCache extends AbstractRecord {

	/** キャッシュのキーです。 */
	public static final String F_CACHE = "cache";
	/** キャッシュです。 */
	private String cache;

	/** 根記事IDのキーです。 */
	public static final String F_ROOT_ARTICLE_ID = "rootArticleid";
	/** 根記事IDです。 */
	private UUID rootArticleId;

	/** 日時のキーです。 */
	public static final String F_DATE = "threadDate";
	/** 日時です。 */
	private Date date;

	/** キャッシュのゲッター。 */
	public String getCache() {
		return cache;
	}

	/** キャッシュのセッター。 */
	public void setCache(String cache) {
		this.cache = cache;
	}

	/** 根記事IDのゲッター。 */
	public UUID getRootArticleId() {
		return rootArticleId;
	}

	/** 根記事IDのセッター。 */
	public void setRootArticleId(UUID rootArticleId) {
		this.rootArticleId = rootArticleId;
	}

	/** 日時のゲッター。 */
	public Date getDate() {
		return date;
	}

	/** 日時のセッター。 */
	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public Document getDocument() {
		// None of the three setters rejects null, so cache, rootArticleId and date must all be set
		// first; validate checks exactly these.
		Document doc = getCommonDocument();

		// キャッシュ
		doc.add(new Field(F_CACHE, cache, Field.Store.YES,
				Field.Index.TOKENIZED));

		// 根記事ID
		doc.add(new Field(F_ROOT_ARTICLE_ID, rootArticleId.toString(),
				Field.Store.YES, Field.Index.UN_TOKENIZED));

		// 日時
		doc.add(new Field(F_DATE, Converter.fromDate(date), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		return doc;
	}

	@Override
	public String getType() {
		return Implements.THREAD_CACHE.toString();
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		setCache(doc.get(F_CACHE));
		// A missing root id passes null to fromString, which throws NullPointerException. A
		// malformed root id makes it throw IllegalArgumentException.
		setRootArticleId(UUID.fromString(doc.get(F_ROOT_ARTICLE_ID)));
		try {
			// ParseException is wrapped in IllegalStateException, so callers need not catch a
			// checked exception.
			setDate(DateTools.stringToDate(doc.get(F_DATE)));
		} catch (ParseException e) {
			throw new IllegalStateException("bad document", e);
		}
	}

	@Override
	public void validate() {
		Validate.notNull(id);
		Validate.notNull(cache);
		Validate.notNull(date);
		Validate.notNull(rootArticleId);
	}
}
