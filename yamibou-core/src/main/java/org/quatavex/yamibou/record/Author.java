/*
 * Holds a login user's name and password hash and maps them to Lucene fields. The stored password
 * is the result of SHA.getHex applied to the raw password followed by the id string. Because of
 * that, setRawPassword and isRawPasswordMatches both need the id to be set first.
 */
package org.quatavex.yamibou.record;

import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.quatavex.yamibou.SHA;

/**
 * ヤミボウの作者(ログインユーザ)の文書のレコード。<br>
 * 
 */
public class Author extends AbstractRecord {

	/** 名前のキーです。 */
	public static final String F_NAME = "authorName";
	/** 名前。トークン分割検索用。 */
	public static final String F_NAME_TOKENIZED = "authorNameTokenized";
	/** 名前です。 */
	private String name;

	/** パスワードのキーです。 */
	public static final String F_PASSWORD = "password";
	/** パスワードです。SHA(生パスワード+id.toString())で保存しています。 */
	private String password;

	/** 名前のゲッター。 */
	public String getName() {
		return name;
	}

	/** 名前のセッター。 */
	public void setName(String name) {
		Validate.notNull(name);
		this.name = name;
	}

	/** パスワードのゲッター。 */
	public String getPassword() {
		return password;
	}

	/** パスワードのセッター。 */
	public void setPassword(String password) {
		Validate.notNull(password);
		this.password = password;
	}

	/** 生パスワードを現在のidにもとづき、ハッシュ化します。 */
	private String cookPassword(String rawPassword) {
		// SHA( rawPassword + id.toString() )
		return SHA.getHex(rawPassword + id.toString());
	}

	/**
	 * 生パスワードからパスワードを設定します。<br>
	 * ハッシュ化して保持します。
	 */
	public void setRawPassword(String rawPassword) {
		// The id must be set first, since the hash includes it. Changing the id afterwards makes
		// isRawPasswordMatches compute a different value.
		password = cookPassword(rawPassword);
	}

	/**
	 *RawPasswordを比較します。
	 * 
	 * @param rawPassword
	 * @return 一致すればtrue
	 */
	public boolean isRawPasswordMatches(String rawPassword) {
		// Recomputes the hash with the current id and compares the strings. password must be set,
		// or equals throws NullPointerException.
		return password.equals(cookPassword(rawPassword));
	}

	@Override
	public Document getDocument() {
		Document doc = getCommonDocument();

		// The name is written twice: tokenized for word search and untokenized for exact lookup.
		// setDocument reads back only the untokenized copy.
		doc.add(new Field(F_NAME_TOKENIZED, name, Field.Store.YES,
				Field.Index.TOKENIZED));

		doc.add(new Field(F_NAME, name, Field.Store.YES,
				Field.Index.UN_TOKENIZED));

		doc.add(new Field(F_PASSWORD, password, Field.Store.YES,
				Field.Index.NO));

		return doc;
	}

	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		setName(doc.getField(F_NAME).stringValue());
		setPassword(doc.getField(F_PASSWORD).stringValue());
	}

	@Override
	public String getType() {
		return Implements.AUTHOR.toString();
	}

	@Override
	public void validate() {
		Validate.notNull(id);
		Validate.notNull(name);
		Validate.notNull(password);
	}

}
