/*
 * Writes a page number into a JDOM element and wraps it in "strong" when it equals the current
 * page.
 */
package org.quatavex.jspbp.renderer.table;

import org.jdom.Element;
import org.quatavex.jspbp.renderer.AbstractRenderer;
import org.quatavex.jspbp.renderer.ViewState;

public class Pager extends AbstractRenderer<Integer> {
	private int currentPage;

	public Pager(ViewState viewState) {
		super(viewState);
	}

	@Override
	public void render(Element parent) {
		// The Integer is unboxed for this test, so it compares numbers. If setCurrentPage was
		// never called, only page 0 is bolded.
		if (source==currentPage) {
			parent.addContent(new Element("strong").addContent(source.toString()));
		} else {
			parent.addContent(source.toString());
		}
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
