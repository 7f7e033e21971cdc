/*
 * Imports records from an XML file by streaming it with StAX and routing start, character and end
 * events to three handlers that share one Context, then asks the indexer to optimize. parse runs
 * the import on a single background thread shared by all loaders, so imports run one after
 * another. Progress and failure are published through volatile fields that callers can poll. The
 * returned Future completes normally even on failure, because run stores the exception, so callers
 * must check getException afterwards.
 */
package org.quatavex.yamibou.util.load;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.stream.EventFilter;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

import org.quatavex.yamibou.Indexer;

public class Loader implements Runnable {

    /**
     * One worker thread for every Loader instance, so concurrent parse calls are serialized.
     */
    private static final ScheduledThreadPoolExecutor EXECUTOR =
        new ScheduledThreadPoolExecutor(1);

    /**
     * Keyed by StAX event type constants, and the filter lets through only these three types.
     */
    private Map<Integer, EventHandler> handlers;
    private Context context;
    
    private String filename;

    /**
     * These fields are volatile because the worker thread writes them and other threads read them.
     */
    private volatile Exception exception;
    private volatile long filePosition;
    private volatile long fileSize;
    private FileInputStream fis;

    public Loader()
        throws JAXBException
    {
        JAXBContext.newInstance("org.quatavex.yamibou.record");
        context = new Context();
        context.setContentMap(new HashMap<String, String>());
        handlers = new HashMap<Integer, EventHandler>();
        handlers.put(XMLStreamConstants.START_ELEMENT,
            new StartHandler(context));
        handlers.put(XMLStreamConstants.CHARACTERS,
            new CharacterHandler(context));
        handlers.put(XMLStreamConstants.END_ELEMENT,
            new EndHandler(context));
    }

    public Future<?> parse(String filename) {
        return EXECUTOR.submit(() -> {
            // filename is set on the worker thread just before run; with a single thread, a second
            // queued parse cannot change it mid-import.
            this.filename = filename;
            run();
        });
    }

    /**
     * The name is interned so that identity comparison with the interned string literals works.
     */
    public static boolean isRecordName(String s) {
        String name = s.intern();
        return name == "article" ||
            name == "author" ||
            name == "configuration" ||
            name == "taskStack" ||
            name == "task" ||
            name == "attachment";
    }

    private void runImpl()
        throws XMLStreamException, IOException
    {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        fis = new FileInputStream(filename);
        BufferedInputStream stream =
            new BufferedInputStream(fis);
        XMLEventReader reader =
            factory.createXMLEventReader(stream);
        // event filter
        EventFilter filter = new EventFilter() {
                @Override
                public boolean accept(XMLEvent event) {
                    FileChannel fc = fis.getChannel();
                    try {
                        fileSize = fc.size();
                        filePosition = fc.position();
                    }
                    catch (IOException ioe) {}
                    return handlers.containsKey(event.getEventType());
                }
            };
        reader = factory.createFilteredReader(reader, filter);
        while (reader.hasNext()) {
            XMLEvent event = reader.nextEvent();
            EventHandler handler = handlers.get(event.getEventType());
            // The handler is never null, because the filter admits only event types present in the
            // map.
            handler.handleEvent(event);
        }
        reader.close();

        // Optimization runs only after the whole file parses without error.
        Indexer.optimize();
    }

    @Override
    public void run() {
        try {
            runImpl();
        }
        catch (Exception e) {
            exception = e;
        }
        finally {
            // closing the event reader leaves the file open
            try {
                if (fis != null)
                    fis.close();
            }
            catch (IOException ioe) {}
        }
    }

    /**
     * This is the raw file offset, which runs ahead of parsing because of buffering; dividing by
     * getFileSize gives a rough ratio, for example 5 MB of 20 MB is 25%.
     */
    public long getFilePosition() {
        return filePosition;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Exception getException() {
        return exception;
    }
}
