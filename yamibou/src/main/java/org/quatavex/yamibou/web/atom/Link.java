package org.quatavex.yamibou.web.atom;

import org.jdom.Element;

public class Link {
	private final String href;
	private final String rel;

	/**
	 * @param rel null for none
	 */
	public Link(String href, String rel) {
		this.href = href;
		this.rel = rel;
	}

	public Element getElement() {
		Element e = new Element("link", Constant.NS).setAttribute("href", href);
		if (rel != null) {
			e.setAttribute("rel", rel);
		}
		return e;
	}
}
