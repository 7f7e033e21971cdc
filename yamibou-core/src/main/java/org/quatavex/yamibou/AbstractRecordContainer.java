/*
 * Carries either one record or a collection of records, each validated before it is stored, from
 * Indexer.queue to the background update. Its one-count latch is released by setDone once
 * Indexer.runImpl has written the batch and reloaded the searcher.
 */
package org.quatavex.yamibou;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

import org.quatavex.yamibou.record.AbstractRecord;

class AbstractRecordContainer {
    private AbstractRecord record;
    /**
     * Only one of record and recordSet is set, depending on the constructor used, so readers must
     * check both for null.
     */
    private Collection<AbstractRecord> recordSet;
    /**
     * A count of one means a single setDone call releases every thread waiting on the latch.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    public AbstractRecordContainer(AbstractRecord record) {
        record.validate();
        this.record = record;
    }

    public AbstractRecordContainer(Collection<AbstractRecord> recordSet) {
        for (AbstractRecord record : recordSet) {
            record.validate();
        }
        this.recordSet = recordSet;
    }

    public AbstractRecord getRecord() {
        return record;
    }

    public Collection<AbstractRecord> getRecordSet() {
        return recordSet;
    }

    public CountDownLatch getLatch() {
        return latch;
    }

    public void setDone() {
        latch.countDown();

    }
}
