/*
 * Adds the source object's toString as text content under the given element.
 */
package org.quatavex.jspbp.renderer.table;

import org.jdom.Element;
import org.quatavex.jspbp.renderer.AbstractRenderer;
import org.quatavex.jspbp.renderer.ViewState;

public class SimpleRenderer<T> extends AbstractRenderer<T> {

	public SimpleRenderer(ViewState viewState) {
		super(viewState);
	}

	@Override
	public void render(Element parent) {
		// A null source adds nothing.
		if (source != null) parent.addContent(source.toString());
	}
}
