package org.quatavex.jspbp.renderer;

import java.util.List;

import org.jdom.Content;

/**
 * Renders one source value into the top-level contents of a page part.
 */
public abstract class AbstractRootRenderer<T> {
	protected final ViewState viewState;
	protected T source;

	public AbstractRootRenderer(ViewState viewState) {
		this.viewState = viewState;
	}

	public void setSource(T source) {
		this.source = source;
	}

	public abstract List<Content> render();
}
