/*
 * Holds the body of an Atom text construct with its type and renders it under any element name, as
 * Entry does for summary and content. Text and HTML types keep a string, while XHTML keeps a JDOM
 * element instead.
 */
package org.quatavex.yamibou.web.atom;

import org.jdom.Element;

public class TypedElement {
	public static enum Type {
		TEXT("text"),
		HTML("html"),
		XHTML("xhtml");
		
		String name;
		Type(String name) { this.name = name; }
		
		public String getName() {
			return name;
		}
	};
	/**
	 * These defaults make a new instance render as an empty text element.
	 */
	private Type type = Type.TEXT;
	private String content = "";
	private Element xhtmlContent;
	
	public TypedElement() {
		super();
	}

	public TypedElement(Type type, String content) {
		super();
		this.type = type;
		this.content = content;
	}
	
	/**
	 * Choosing XHTML here leaves content at its empty default, which rendering then ignores.
	 */
	public TypedElement(Element xhtmlContent) {
		super();
		this.type = Type.XHTML;
		this.xhtmlContent = xhtmlContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Element getXhtmlContent() {
		return xhtmlContent;
	}

	public void setXhtmlContent(Element xhtmlContent) {
		this.xhtmlContent = xhtmlContent;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
	
	/**
	 * The type attribute is written only for html and xhtml, so text elements carry none; e.g.
	 * HTML with "<b>x</b>" yields type html and the markup stored as character text.
	 */
	public Element getElement(String name) {
		Element e = new Element(name, Constant.NS);
		if(type != Type.TEXT) {
			e.setAttribute("type", type.getName());
		}
		if(type == Type.XHTML) {
			e.setContent(xhtmlContent);
		} else {
			e.setText(content);
		}
		return e;
	}
}
