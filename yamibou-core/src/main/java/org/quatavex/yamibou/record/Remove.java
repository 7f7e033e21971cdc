/*
 * Marks a deletion with only the shared id and type fields. getDocument and setDocument add
 * nothing beyond the common part.
 */
package org.quatavex.yamibou.record;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;

/**
 * 削除を表すレコード。<br>
 * AbstractRecordの共通部だけを持ちます。
 */
public class Remove extends AbstractRecord {

	@Override
	public Document getDocument() {
		return getCommonDocument();
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);
		setCommonDocument(doc);
	}

	@Override
	public String getType() {
		return Implements.REMOVE.toString();
	}

	@Override
	public void validate() {
		Validate.notNull(id);
	}

}
