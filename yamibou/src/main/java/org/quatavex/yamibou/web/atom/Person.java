package org.quatavex.yamibou.web.atom;

import org.jdom.Element;

public class Person {
	private final String name;

	public Person(String name) {
		this.name = name;
	}

	public Element getElement() {
		return new Element("author", Constant.NS).addContent(new Element("name", Constant.NS).setText(name));
	}
}
