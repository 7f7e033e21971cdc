package org.quatavex.jspbp.renderer;

import org.jdom.Element;

/**
 * Renders one source value into a parent element.
 */
public abstract class AbstractRenderer<T> {
	protected final ViewState viewState;
	protected T source;

	public AbstractRenderer(ViewState viewState) {
		this.viewState = viewState;
	}

	public void setSource(T source) {
		this.source = source;
	}

	public abstract void render(Element parent);
}
