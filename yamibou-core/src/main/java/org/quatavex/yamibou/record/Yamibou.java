/*
 * Root element for a JAXB XML export of records, carrying a build date and a list of
 * AbstractRecord entries.
 */
package org.quatavex.yamibou.record;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * ヤミボウのXmlRootElement。
 * 
 */
@XmlRootElement
public class Yamibou {

	/** 構築日です。 */
	private Date buildDate = new Date();

	/** ドキュメントの内容です。 */
	private List<AbstractRecord> content;

	/**
	 * ドキュメントの内容です。
	 */
	@XmlElements({
			// Each entry is written as the element name this table gives its class. Only these six
			// subclasses have an element name here.
			@XmlElement(name = "article", type = org.quatavex.yamibou.record.Article.class),
			@XmlElement(name = "attachment", type = org.quatavex.yamibou.record.Attachment.class),
			@XmlElement(name = "author", type = org.quatavex.yamibou.record.Author.class),
			@XmlElement(name = "configuration", type = org.quatavex.yamibou.record.Configuration.class),
			@XmlElement(name = "task", type = org.quatavex.yamibou.record.Task.class),
			@XmlElement(name = "taskStack", type = org.quatavex.yamibou.record.TaskStack.class) })
	public List<AbstractRecord> getContent() {
		return content;
	}

	/** ドキュメントの内容です。 */
	public void setContent(List<AbstractRecord> content) {
		this.content = content;
	}

	/** 構築日のゲッターです。 */
	public Date getBuildDate() {
		// buildDate holds the construction time unless setBuildDate replaces it.
		return buildDate;
	}

	/** 構築日のセッターです。 */
	public void setBuildDate(Date buildDate) {
		this.buildDate = buildDate;
	}
}
