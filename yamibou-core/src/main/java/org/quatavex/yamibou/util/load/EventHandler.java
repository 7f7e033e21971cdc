/*
 * Callback for one kind of StAX event, chosen by event type in Loader.
 */
package org.quatavex.yamibou.util.load;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public interface EventHandler {

    public void handleEvent(XMLEvent event)
        throws XMLStreamException;
}
