/*
 * Appends each character event's text to the builder held in the shared Context, so text split
 * over several events is joined; StartHandler must have set a fresh builder at the element's
 * start.
 */
package org.quatavex.yamibou.util.load;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.XMLEvent;

public class CharacterHandler implements EventHandler {

    private Context context;

    public CharacterHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleEvent(XMLEvent event)
        throws XMLStreamException
    {
        Characters characters = (Characters)event;
        context.getContent().append(characters.getData());
    }
}
