package org.quatavex.yamibou;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hits;
import org.quatavex.yamibou.record.AbstractRecord;

/**
 * Listener for searching multiple records.
 *
 * @param <T> Record type
 */
public class MultiHitListener<T> implements Indexer.Listener {
    /**
     * Collects the hits in [offset, offset + maxLength) as records, plus the total hit count.
     */
    private final List<T> recordList = new ArrayList<T>();
    private final int offset;
    private final int maxLength;
    private int hitLength;

    /**
     * Constructor.
     * @param offset hit index offset from start
     * @param maxLength max length of record
     */
    public MultiHitListener(int offset, int maxLength) {
        this.offset = offset;
        this.maxLength = maxLength;
    }

    @Override
    public void invoke(Hits hits) throws IOException {
        hitLength = hits.length();

        // An offset past the end leaves the list empty.
        if (hits.length() < offset) {
            return;
        }

        // Example: offset 10, maxLength 20, 25 hits gives indices 10 to 24, which is 15 records.
        for (int i = offset; (i < offset + maxLength) && (i < hitLength); i++) {
            Document doc = hits.doc(i);
            // Unchecked cast. The concrete record class comes from the stored document.
            recordList.add((T) AbstractRecord.getInstance(doc));
        }
    }

    /**
     * Returns restored record list.
     * @return records
     */
    public List<T> getRecordList() {
        return recordList;
    }

    /**
     * Returns total hit number.
     * @return hit length
     */
    public int getHitLength() {
        return hitLength;
    }
}
