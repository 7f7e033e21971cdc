/*
 * Keeps a list of article ids in a single stored Lucene field by Java-serializing the whole list
 * to bytes. getDocument writes the list with ObjectOutputStream into a stored binary field.
 * setDocument reads the bytes back with ObjectInputStream, so the list's class must be
 * serializable and available when it is read.
 */
package org.quatavex.yamibou.record;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.Validate;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 最新記事の文書のレコード。<br>
 * 
 */
public class RecentPostCache extends AbstractRecord {

	/** リスト本体のキーです。 */
	public static final String F_ARTICLE_ID_LIST = "recentPostArticleidList";
	/** リストです。シリアライズしてStoredFieldに保存します。 */
	private List<UUID> articleIdList = null;

	@Override
	public Document getDocument() {

		Document doc = getCommonDocument();

		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		ObjectOutputStream os = null;
		try {
			// A null list is written as a serialized null and read back as null; only validate
			// rejects it.
			os = new ObjectOutputStream(bs);
			os.writeObject(articleIdList);
			doc.add(new Field(F_ARTICLE_ID_LIST, bs.toByteArray(),
					Field.Store.YES));
		} catch (IOException e) {
			throw new IllegalStateException("serialization error", e);
		}

		finally {
			IOUtils.closeQuietly(os);
			IOUtils.closeQuietly(bs);
		}

		return doc;
	}

	@Override
	public String getType() {
		return Implements.RECENT_POST_CACHE.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setDocument(Document doc) {
		Validate.notNull(doc);

		setCommonDocument(doc);

		ByteArrayInputStream bs = new ByteArrayInputStream(doc.getField(
				F_ARTICLE_ID_LIST).binaryValue());

		ObjectInputStream os = null;

		try {
			os = new ObjectInputStream(bs);
			// A stored object that is not a List fails the cast and is rethrown as
			// IllegalStateException. A List holding other element types passes the cast and fails
			// only when an element is used as a UUID.
			setArticleIdList((List<UUID>) os.readObject());
		} catch (Exception e) {
			throw new IllegalStateException("serialization error", e);
		} finally {
			IOUtils.closeQuietly(os);
			IOUtils.closeQuietly(bs);
		}
	}

	/** リスト本体のゲッターです。 */
	public List<UUID> getArticleIdList() {
		return articleIdList;
	}

	/** リスト本体のセッターです。 */
	public void setArticleIdList(List<UUID> articleIdList) {
		this.articleIdList = articleIdList;
	}

	@Override
	public void validate() {
		Validate.notNull(id);
		Validate.notNull(articleIdList);
	}

}
