/*
 * Models an Atom feed: getElement takes the element from Unit's getUnitElement, adds the self
 * link, then one rendered child per entry in list order.
 */
package org.quatavex.yamibou.web.atom;

import java.util.List;

import org.jdom.Element;

public class Feed extends Unit {
	private Link selfLink;
	private List<Entry> entryList;
	
	public Feed() {
		super();
	}
	
	public Feed(Link selfLink, List<Entry> entryList) {
		super();
		this.selfLink = selfLink;
		this.entryList = entryList;
	}

	public List<Entry> getEntryList() {
		return entryList;
	}

	public void setEntryList(List<Entry> entryList) {
		this.entryList = entryList;
	}
	
	/**
	 * Builds a new Link from href and the string self, replacing any earlier self link.
	 */
	public void setSelfUri(String href) {
		selfLink = new Link(href, "self");
	}

	/**
	 * selfLink and entryList must both be set; an empty list yields a feed holding only the self
	 * link.
	 */
	@Override
	public Element getElement() {
		Element e = getUnitElement("feed");
		e.addContent(selfLink.getElement());
		for (Entry entry : entryList) {
			e.addContent(entry.getElement());
		}
		return e;
	}
}
