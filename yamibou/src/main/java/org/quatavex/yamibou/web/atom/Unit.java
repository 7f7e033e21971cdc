package org.quatavex.yamibou.web.atom;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang.time.DateFormatUtils;
import org.jdom.Element;

/**
 * The children that an Atom feed and an entry have in common
 */
public abstract class Unit {
	protected TypedElement title = new TypedElement();
	protected Person author;
	protected Date updated = new Date();

	public void setTitle(TypedElement title) {
		this.title = title;
	}

	public void setAuthor(Person author) {
		this.author = author;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	public abstract Element getElement();

	protected Element getUnitElement(String name) {
		Element e = new Element(name, Constant.NS);
		// the same title and time give the same id, so a reader sees an unchanged entry as seen
		e.addContent(new Element("id", Constant.NS).setText("urn:uuid:" + UUID.nameUUIDFromBytes((title.getContent() + updated.getTime()).getBytes(StandardCharsets.UTF_8))));
		e.addContent(title.getElement("title"));
		e.addContent(new Element("updated", Constant.NS).setText(DateFormatUtils.formatUTC(updated, "yyyy-MM-dd'T'HH:mm:ss'Z'")));
		if (author != null) {
			e.addContent(author.getElement());
		}
		return e;
	}
}
