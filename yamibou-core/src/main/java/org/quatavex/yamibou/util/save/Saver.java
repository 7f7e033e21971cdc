/*
 * Writes records to a formatted XML file on a shared background thread: dump stores the filename
 * and submits this object, run calls runImpl and keeps any exception for getException, and runImpl
 * marshals a Yamibou whose content is a LazyList paged in by DumpListFactory while writing.
 */
package org.quatavex.yamibou.util.save;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.quatavex.yamibou.record.Yamibou;
import org.quatavex.yamibou.util.LazyList;

/**
 * 記録をXMLファイルに保存するためのクラス。
 * dumpで保存ファイル名を指定すると、別スレッドで保存を開始する。
 * 保存中に起きた例外はgetExceptionで取得できる。
 * 
 */
public class Saver implements Runnable {
  /**
   * One thread, so saves submitted from any Saver run one after another rather than concurrently.
   */
  private static final ScheduledThreadPoolExecutor EXECUTOR =
      new ScheduledThreadPoolExecutor(1);
  private String filename;
  private Exception exception;

  public Future<?> dump(String fname) {
    filename = fname;
    return EXECUTOR.submit(this);
  }

  public void runImpl() throws IOException, JAXBException {
    Yamibou y = new Yamibou();
    y.setContent(new LazyList<>(new DumpListFactory()));

    FileOutputStream fos = new FileOutputStream(filename);
    try {
      JAXBContext jc = JAXBContext.newInstance("org.quatavex.yamibou.record");
      Marshaller m = jc.createMarshaller();
      m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      m.marshal(y, fos);
    } finally {
      fos.close();
    }
  }

  @Override
  public void run() {
    try {
      runImpl();
    } catch (Exception e) {
      // Storing rather than rethrowing means the returned Future completes normally, so callers
      // must check getException.
      exception = e;
    }
  }

  public Exception getException() {
    return exception;
  }
}
