/*
 * Describes a file attached to an article and maps it to and from Lucene fields: its file name,
 * file size, content type and the referenced article id. Name, size and content type are stored
 * but not indexed, so they can be read from a hit but not searched. The article id is indexed as
 * one term, so attachments can be found by their article.
 */
package org.quatavex.yamibou.record;

import java.util.UUID;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 添付ファイルの文書のレコード。<br>
 * 
 */
public class Attachment extends AbstractRecord {

	/** 参照先ID */
	public static final String F_REF_ARTICLE_ID = "attachmentRefArticleid";
	/** 参照先ID */
	private UUID referenceArticleId;

	/** ファイル名のキーです。 */
	public static final String F_FILENAME = "filename";
	/** ファイル名。 */
	private String filename;

	/** ファイルサイズのキーです。 */
	public static final String F_FILESIZE = "filesize";
	/** ファイルサイズ。 */
	private long filesize;

	/** コンテントタイプのキーです。 */
	public static final String F_CONTENT_TYPE = "attachmentContentType";
	/** コンテントタイプ。 */
	private String contentType;

	@Override
	public Document getDocument() {
		Document doc = getCommonDocument();

		doc.add(new Field(F_FILENAME, filename, Field.Store.YES,
				Field.Index.NO));

		// The size is stored as decimal text and read back with Long.parseLong.
		doc.add(new Field(F_FILESIZE, Long.toString(filesize), Field.Store.YES,
				Field.Index.NO));

		doc.add(new Field(F_CONTENT_TYPE, contentType, Field.Store.YES,
				Field.Index.NO));

		// referenceArticleId has no default, so it must be set before this, or toString() throws
		// NullPointerException.
		doc.add(new Field(F_REF_ARTICLE_ID, referenceArticleId.toString(),
				Field.Store.YES, Field.Index.UN_TOKENIZED));

		return doc;
	}

	@Override
	public String getType() {
		return Implements.ATTACHMENT.toString();
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		setContentType(doc.get(F_CONTENT_TYPE));
		setFilename(doc.get(F_FILENAME));
		// A missing or non-numeric size field makes parseLong throw NumberFormatException.
		setFilesize(Long.parseLong(doc.get(F_FILESIZE)));
		setReferenceArticleId(UUID.fromString(doc.get(F_REF_ARTICLE_ID)));
	}

	/** 参照先IDのゲッター */
	public UUID getReferenceArticleId() {
		return referenceArticleId;
	}

	/** 参照先IDのセッター */
	public void setReferenceArticleId(UUID referenceArticleId) {
		Validate.notNull(referenceArticleId);
		this.referenceArticleId = referenceArticleId;
	}

	/** ファイル名のゲッター */
	public String getFilename() {
		return filename;
	}

	/** ファイル名のセッター */
	public void setFilename(String filename) {
		Validate.notNull(filename);
		this.filename = filename;
	}

	/** ファイルサイズのゲッター */
	public long getFilesize() {
		return filesize;
	}

	/** ファイルサイズのセッター */
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	/** コンテントタイプのゲッター */
	public String getContentType() {
		return contentType;
	}

	/** コンテントタイプのセッター */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	@Override
	public void validate() {
		// filesize is not checked; a record that never set it keeps the long default 0.
		Validate.notNull(id);
		Validate.notNull(contentType);
		Validate.notNull(filename);
		Validate.notNull(referenceArticleId);
	}

}
