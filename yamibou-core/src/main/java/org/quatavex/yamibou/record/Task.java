/*
 * Links an article to a task stack with a numeric priority, and maps the three values to Lucene
 * fields indexed as single terms. setDocument reads them back with Long.parseLong and
 * UUID.fromString through the setters, which reject null ids.
 */
package org.quatavex.yamibou.record;

import java.util.UUID;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 作業項目の文書のレコード。<br>
 * 
 */
public class Task extends AbstractRecord {

	/** 優先度のキーです。 */
	public static final String F_PRIORITY = "priority";
	/** 優先度です。 */
	private long priority;

	/** 記事IDのキーです。 */
	public static final String F_ARTICLE_ID = "articleId";
	/** 記事IDです。 */
	private UUID articleId;

	/** 作業項目のスタックIDのキーです。 */
	public static final String F_TASK_STACK_ID = "taskStackId";
	/** 作業項目のスタックIDです。 */
	private UUID taskStackId;

	/** 記事IDのゲッター。 */
	public UUID getArticleId() {
		return articleId;
	}

	/** 記事IDのセッター。 */
	public void setArticleId(UUID articleId) {
		Validate.notNull(articleId);

		this.articleId = articleId;
	}

	/** 優先度のゲッター。 */
	public long getPriority() {
		return priority;
	}

	/** 優先度のセッター。 */
	public void setPriority(long priority) {
		this.priority = priority;
	}

	/** 作業項目のスタックIDのゲッター。 */
	public UUID getTaskStackId() {
		return taskStackId;
	}

	/** 作業項目のスタックIDのセッター。 */
	public void setTaskStackId(UUID taskStackId) {
		Validate.notNull(taskStackId);

		this.taskStackId = taskStackId;
	}

	@Override
	public Document getDocument() {
		Document doc = getCommonDocument();

		// priority is a primitive, so an unset priority is stored as 0.
		doc.add(new Field(F_PRIORITY, Long.toString(priority), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		// articleId and taskStackId must be set first, or toString() throws NullPointerException.
		doc.add(new Field(F_ARTICLE_ID, articleId.toString(), Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		doc.add(new Field(F_TASK_STACK_ID, taskStackId.toString(),
				Field.Store.YES, Field.Index.UN_TOKENIZED));

		return doc;
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		// getField returns null for a missing field, so that case fails at stringValue(). A
		// non-numeric priority makes parseLong throw NumberFormatException.
		setPriority(Long.parseLong(doc.getField(F_PRIORITY).stringValue()));
		setArticleId(UUID.fromString(doc.getField(F_ARTICLE_ID).stringValue()));
		setTaskStackId(UUID.fromString(doc.getField(F_TASK_STACK_ID)
				.stringValue()));
	}

	@Override
	public String getType() {
		return Implements.TASK.toString();
	}

	@Override
	public void validate() {
		// priority is not checked, since any long value, 0 included, is accepted.
		Validate.notNull(id);
		Validate.notNull(articleId);
		Validate.notNull(taskStackId);
	}

}
