/*
 * Base for records stored as Lucene Documents. Each subclass builds its Document in getDocument on
 * top of the id and type fields from getCommonDocument. It then refills itself in setDocument
 * after setCommonDocument restores the id. getInstance reverses storage: it reads the stored type
 * name, creates the matching subclass and passes the Document to that subclass's setDocument. For
 * that lookup to work, each getType must return the name of an Implements constant.
 */
package org.quatavex.yamibou.record;

import java.util.UUID;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 文書のレコード。<br>
 * 
 */
public abstract class AbstractRecord {

	/** ドキュメントIDです。 */
	protected UUID id;

	/** タイプのキーです。 */
	public static final String F_TYPE = "type";

	/** IDのキーです。 */
	public static final String F_ID = "id";

	/** 各種クラスの具象で、ドキュメントを取得します。 */
	@XmlTransient
	public abstract Document getDocument();

	/** 共通部分のドキュメントを取得します。 */
	protected Document getCommonDocument() {
		// The id must be set first; a null id fails at id.toString().
		Document doc = new Document();

		// ドキュメントID
		doc.add(new Field(F_ID, id.toString(), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		// 各種
		doc.add(new Field(F_TYPE, getType(), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		return doc;
	}

	/** 共通部分のドキュメントを設定します。 */
	protected void setCommonDocument(Document doc) {
		// Only the id is read back here; the type needs no field of its own, since each subclass's
		// getType fixes it.
		setId(UUID.fromString(doc.get(F_ID)));
	}

	/** 各種クラスの具象で、ドキュメントを設定します。 */
	public abstract void setDocument(Document doc);

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		Validate.notNull(id);

		this.id = id;
	}

	/** 各クラスの実装が一意に返します。 */
	@XmlTransient
	public abstract String getType();

	/** 検証可能な部分があればします。問題があれば例外を投げます。 */
	public abstract void validate();

	/** タイプの定義です。 */
	public enum Implements {
		/** 書き込み */
		ARTICLE,
		/** 作者 */
		AUTHOR,
		/** 削除情報 */
		REMOVE,
		/** 作業項目 */
		TASK,
		/** 作業項目のスタック */
		TASK_STACK,
		/** 添付ファイル */
		ATTACHMENT,
		/** スレッドキャッシュ */
		THREAD_CACHE,
		/** 設定 */
		CONFIGURATION,
		/** 最新記事キャッシュ */
		RECENT_POST_CACHE,
	}

	/**
	 * Documentに従ったインスタンスを返します。<br>
	 * typeを見て、実装を振り分けます。<br>
	 * 
	 * @param doc
	 *            インスタンスにするドキュメント
	 * @return AbstractRecordの実装(Article、Authorなど)
	 */
	public static AbstractRecord getInstance(Document doc) {
		Validate.notNull(doc);

		AbstractRecord record;

		// valueOf throws IllegalArgumentException when the stored type is not an Implements name.
		// A Document without a type field makes doc.get return null, which valueOf rejects with
		// NullPointerException.
		switch (Implements.valueOf(doc.get(AbstractRecord.F_TYPE))) {
		case ARTICLE:
			record = new Article();
			break;
		case AUTHOR:
			record = new Author();
			break;
		case REMOVE:
			record = new Remove();
			break;
		case TASK:
			record = new Task();
			break;
		case TASK_STACK:
			record = new TaskStack();
			break;
		case ATTACHMENT:
			record = new Attachment();
			break;
		case THREAD_CACHE:
			record = new ThreadCache();
			break;
		case CONFIGURATION:
			record = new Configuration();
			break;
		case RECENT_POST_CACHE:
			record = new RecentPostCache();
			break;
		default:
			throw new IllegalStateException("bad type");
		}

		// The new instance reads all of its own fields from the Document, starting with the common
		// id.
		record.setDocument(doc);

		return record;
	}
}
