/*
 * Models one Atom entry and renders it as a JDOM element. getElement starts from the element
 * Unit's getUnitElement returns, then appends summary, optional content and link in that order.
 */
package org.quatavex.yamibou.web.atom;

import org.jdom.Element;

public class Entry extends Unit {
	private TypedElement content;
	private TypedElement summary;
	private Link link;
	
	public Entry() {
		super();
	}
	
	/**
	 * Title and author are fields declared in Unit and are assigned here alongside this class's
	 * own fields.
	 */
	public Entry(TypedElement title, TypedElement content, TypedElement summary, Person author, Link link) {
		super();
		this.title = title;
		this.content = content;
		this.summary = summary;
		this.author = author;
		this.link = link;
	}

	public TypedElement getContent() {
		return content;
	}

	public void setContent(TypedElement content) {
		this.content = content;
	}

	public TypedElement getSummary() {
		return summary;
	}

	public void setSummary(TypedElement summary) {
		this.summary = summary;
	}

	public Link getLink() {
		return link;
	}

	public void setLink(Link link) {
		this.link = link;
	}
	
	/**
	 * Summary and link must be set before this call; only content may be null, and it is then left
	 * out.
	 */
	@Override
	public Element getElement() {
		Element e = getUnitElement("entry");
		e.addContent(summary.getElement("summary"));
		
		if (content != null) {
			e.addContent(content.getElement("content"));
		}
		
		e.addContent(link.getElement());
		
		return e;
	}
}
