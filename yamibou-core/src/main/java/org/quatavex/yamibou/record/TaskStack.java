/*
 * Holds a named task stack and its last priority value, stored as Lucene fields. The name is
 * indexed as one term for exact lookup, and the last priority is stored only as decimal text.
 */
package org.quatavex.yamibou.record;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 作業項目のスタックの文書のレコード。<br>
 * 
 */
public class TaskStack extends AbstractRecord {

	/** 名前のキーです。 */
	public static final String F_NAME = "taskStackName";
	/** スタック名です。 */
	private String name;

	/** 最後のpriorityのキーです。 */
	public static final String F_LAST_PRIORITY = "lastPriority";
	/** 最後のpriorityです。 */
	private long lastPriority;

	/** 最後のpriorityのゲッターです。 */
	public long getLastPriority() {
		return lastPriority;
	}

	/** 最後のpriorityのセッターです。 */
	public void setLastPriority(long lastPriority) {
		this.lastPriority = lastPriority;
	}

	/** スタック名のゲッター。 */
	public String getName() {
		return name;
	}

	/** スタック名のセッター。 */
	public void setName(String name) {
		Validate.notNull(name);

		this.name = name;
	}

	@Override
	public Document getDocument() {
		Document doc = getCommonDocument();

		// name has no default, so setName must be called before this.
		doc.add(new Field(F_NAME, name, Field.Store.YES, Field.Index.UN_TOKENIZED));

		doc.add(new Field(F_LAST_PRIORITY, Long.toString(lastPriority),
				Field.Store.YES, Field.Index.NO));

		return doc;
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		setName(doc.getField(F_NAME).stringValue());
		// An unset lastPriority is stored and read back as 0. A non-numeric stored value makes
		// parseLong throw NumberFormatException.
		setLastPriority(Long.parseLong(doc.getField(F_LAST_PRIORITY)
				.stringValue()));
	}

	@Override
	public String getType() {
		return Implements.TASK_STACK.toString();
	}

	@Override
	public void validate() {
		// lastPriority is not checked, as every long value is accepted.
		Validate.notNull(id);
		Validate.notNull(name);
	}
}
