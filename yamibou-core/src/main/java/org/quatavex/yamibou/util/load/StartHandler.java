/*
 * Resets the shared Context at each element start: a record element gets a fresh field map, and
 * any other element gets a fresh text builder, so CharacterHandler collects only that element's
 * text and EndHandler stores it under the element's name.
 */
package org.quatavex.yamibou.util.load;

import java.util.HashMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class StartHandler implements EventHandler {

    private Context context;

    public StartHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleEvent(XMLEvent event)
        throws XMLStreamException
    {
        StartElement element = (StartElement)event;
        // Only the local part is used, so namespace prefixes do not affect matching record names.
        String name = element.getName().getLocalPart();
        if (Loader.isRecordName(name)) {
            context.setContentMap(new HashMap<String, String>());
        }
        else {
            context.setContent(new StringBuilder());
        }
    }
}
