/*
 * Fills a LazyList on demand with records from a Searcher's dump: the constructor fetches one
 * record only to learn the total hit count, and create requests 1000 records starting at index.
 */
package org.quatavex.yamibou.util.save;

import java.io.IOException;
import java.util.Map;

import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.util.LazyList;

/**
 * Dump用のListFactoryクラス。
 * 
 */
public class DumpListFactory implements LazyList.Factory<AbstractRecord> {
  private final Searcher<AbstractRecord> sar = new Searcher<AbstractRecord>();
  private final int size;

  public DumpListFactory() {
    try {
      sar.dump(0, 1);

    } catch (IOException e) {
      throw new IllegalStateException(e);
    }

    size = sar.getHitLength();
  }

  @Override
  public void create(Map<Integer, AbstractRecord> cache, int index) {
    try {
      sar.dump(index, 1000);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }

    for (int i = 0; i < sar.getRecordList().size(); ++i)
      cache.put(index + i, sar.getRecordList().get(i));
  }

  @Override
  public int size() {
    return size;
  }
}
