/*
 * Stores one setting in a Lucene Document as a pair: a Type constant and a string value. The type
 * is indexed as one term, so a setting can be looked up by kind. The value is only stored, so it
 * can be read back but not searched.
 */
package org.quatavex.yamibou.record;

import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 設定の文書のレコード。<br>
 * 
 */
public class Configuration extends AbstractRecord {

	/** 設定のタイプ。 */
	@XmlType(name = "ConfigurationType")
	public static enum Type {
		/** 運営者名のパターンです。 */
		OPERATOR_NAME_PATTERN,
		/** 禁止する名前の正規表現です。 */
		FORBIDDEN_NAME_REGEX
	}

	/** 設定のタイプのキーです。 */
	public static final String F_CONFIG_TYPE = "configurationType";
	/** 設定のタイプです。 */
	private Type configurationType;

	/** 設定の値のキーです。 */
	public static final String F_CONFIG_VALUE = "configurationValue";
	/** 設定の値です。 */
	private String value;

	@Override
	public Document getDocument() {
		Document doc = getCommonDocument();

		// configurationType and value have no defaults, and their setters accept null, so both
		// must be set before this; validate checks both.
		doc.add(new Field(F_CONFIG_TYPE, configurationType.name(),
				Field.Store.YES, Field.Index.UN_TOKENIZED));

		doc.add(new Field(F_CONFIG_VALUE, value, Field.Store.YES,
				Field.Index.NO));

		return doc;
	}

	@Override
	public String getType() {
		return Implements.CONFIGURATION.toString();
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		// valueOf throws IllegalArgumentException for a name not in Type. getField returns null
		// for a missing field, so a missing field fails at stringValue().
		setConfigurationType(Type.valueOf(doc.getField(F_CONFIG_TYPE)
				.stringValue()));
		setValue(doc.getField(F_CONFIG_VALUE).stringValue());
	}

	/** 設定のタイプのゲッター */
	public Type getConfigurationType() {
		return configurationType;
	}

	/** 設定のタイプのセッター */
	public void setConfigurationType(Type configurationType) {
		this.configurationType = configurationType;
	}

	/** 設定の値のゲッター */
	public String getValue() {
		return value;
	}

	/** 設定の値のセッター */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public void validate() {
		Validate.notNull(id);
		Validate.notNull(configurationType);
		Validate.notNull(value);
	}
}
