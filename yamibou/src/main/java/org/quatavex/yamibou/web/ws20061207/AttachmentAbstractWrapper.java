/*
 * Web-service view of an Attachment's metadata: filename, content type, ids and file size, without
 * the content itself. The constructor copies these from the record, and unlike the other wrappers
 * no method builds a record back.
 */
package org.quatavex.yamibou.web.ws20061207;

import org.quatavex.yamibou.record.Attachment;

public class AttachmentAbstractWrapper {
	private String filename;
	private String contentType;
	private UUIDWrapper id;
	private UUIDWrapper referenceArticleId;
	/**
	 * Copied from Attachment.getFilesize at construction.
	 */
	private long fileSize;
	
	public AttachmentAbstractWrapper() {
		super();
	}
	
	public AttachmentAbstractWrapper(Attachment attachment) {
		super();
		this.filename = attachment.getFilename();
		this.contentType = attachment.getContentType();
		this.id = new UUIDWrapper(attachment.getId());
		// Wrapped directly, without the empty flag ArticleWrapper uses for a missing reference.
		this.referenceArticleId = new UUIDWrapper(attachment.getReferenceArticleId());
		this.fileSize = attachment.getFilesize();
	}
	
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public UUIDWrapper getId() {
		return id;
	}
	public void setId(UUIDWrapper id) {
		this.id = id;
	}
	public UUIDWrapper getReferenceArticleId() {
		return referenceArticleId;
	}
	public void setReferenceArticleId(UUIDWrapper referenceArticleId) {
		this.referenceArticleId = referenceArticleId;
	}
	public long getFileSize() {
		return fileSize;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
