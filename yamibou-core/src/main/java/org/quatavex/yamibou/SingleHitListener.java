/*
 * Turns a result that should hold at most one document into a record. Zero hits give null, one hit
 * is rebuilt through AbstractRecord.getInstance, and two or more throw IllegalStateException.
 */
package org.quatavex.yamibou;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hits;
import org.quatavex.yamibou.record.AbstractRecord;

/**
 * Listener for searching a single record.
 *
 * @param <T> Record type
 */
public class SingleHitListener<T extends AbstractRecord> implements Indexer.Listener {
    private T record;

    public T getRecord() {
        return record;
    }

    @Override
    public void invoke(Hits hits) throws IOException {
        if (hits.length() == 0) {
            this.record = null;
        } else if (hits.length() == 1) {
            Document doc = hits.doc(0);
            // The unchecked cast only holds if the stored document rebuilds as the caller's T.
            this.record = (T) AbstractRecord.getInstance(doc);
        } else {
            // インデックス内の重複
            throw new IllegalStateException("multi hit");
        }
    }
}
