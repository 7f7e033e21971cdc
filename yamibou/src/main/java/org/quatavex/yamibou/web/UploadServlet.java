/*
 * Accepts a multipart upload of one attachment, records its metadata and content, and hands it to
 * the indexer. doPost creates an Attachment with a fresh random id, then save reads each form
 * field into it and streams the content field into AttachmentContent. The attachment is queued
 * only when all four required pieces arrived; otherwise any stored content is removed and 400 is
 * returned.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.util.AttachmentContent;

public class UploadServlet extends HttpServlet {
	/**
	 * Form field names read by save; idm and idl give the reference id as two longs, as an
	 * alternative to UUID text in id.
	 */
	private static final String FN_ID = "id";
	private static final String FN_IDL = "idl";
	private static final String FN_IDM = "idm";
	private static final String FN_FILENAME = "name";
	private static final String FN_CONTENT = "content";
	private static final String FN_CONTENT_TYPE = "contentType";
	
	/**
	 * Reports both a missing value and malformed text as ParseException, so save turns either into
	 * a false result.
	 */
	private UUID parseId(String ids) throws ParseException {
		if(ids == null)
			throw new ParseException("id is null", 0);
		try {
			return UUID.fromString(ids);
		} catch (Exception e) {
			throw new ParseException("id is not UUID", 0);
		}
	}
	
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// The id is set before parsing because AttachmentContent.save and remove both take this
		// attachment.
		Attachment attachment = new Attachment();
		attachment.setId(UUID.randomUUID());
		if(save(request, attachment)) {
			Indexer.queue(attachment);
			response.setStatus(HttpServletResponse.SC_OK);
		} else {
			// Content may already be stored when a later field fails, so it is removed on every
			// failed save.
			AttachmentContent.remove(attachment);
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
		}
	}

	/**
	 * Returns true only when filename, reference id, content and content type were all supplied; a
	 * parse failure in any field returns false.
	 */
	private boolean save(HttpServletRequest request, Attachment ae) throws IOException {
	    DiskFileItemFactory factory = new DiskFileItemFactory();
	    ServletFileUpload upload = new ServletFileUpload(factory);
	    upload.setSizeMax(Integer.MAX_VALUE);
	    
	    if (!ServletFileUpload.isMultipartContent(request)) {
	    	return false;
	    }
	    
	    boolean isFilename = false;
	    boolean isRefId = false;
	    boolean isContent = false;
	    boolean isContentType = false;

	    try {
	    	long idl = 0;
	    	boolean isIdl = false;
	    	long idm = 0;
	    	boolean isIdm = false;
	    	
	        List<?> items = upload.parseRequest(request);
	        Iterator<?> iter = items.iterator();
	        while (iter.hasNext()) {
	            FileItem item = (FileItem) iter.next();

	            if (item.getFieldName().equals(FN_FILENAME)) {
	            	// Filename bytes are decoded as UTF-8 explicitly rather than with getString's
	            	// default charset.
	            	ae.setFilename(new String(item.get(), "UTF-8"));
	            	isFilename = true;
	            } else if (item.getFieldName().equals(FN_ID)) {
	            	ae.setReferenceArticleId(parseId(item.getString()));
	            	isRefId = true;
	            } else if (item.getFieldName().equals(FN_IDL)) {
	            	idl = Long.parseLong(item.getString());
	            	isIdl = true;
	            } else if (item.getFieldName().equals(FN_IDM)) {
	            	idm = Long.parseLong(item.getString());
	            	isIdm = true;
	            } else if (item.getFieldName().equals(FN_CONTENT_TYPE)) {
	            	ae.setContentType(item.getString());
	            	isContentType = true;
	            } else if(item.getFieldName().equals(FN_CONTENT)) {
	            	// Content goes to storage as soon as its field is reached; an exception in an
	            	// earlier field ends the loop before this runs.
	            	AttachmentContent.save(ae, item.getInputStream());
	            	isContent = true;
	            }
	        }
	        
	        // The text id field wins; idm and idl are used only when both are present, e.g. idm=1
	        // and idl=2 give 00000000-0000-0001-0000-000000000002.
	        if(!isRefId && isIdm && isIdl) {
	        	ae.setReferenceArticleId(new UUID(idm, idl));
	        	isRefId = true;
	        }
	    } catch (FileUploadException e) {
	    	return false;
	    } catch (ParseException e) {
	    	return false;
	    	
	    } catch (NumberFormatException e) {
	    	return false;
	    }
	    return isFilename && isRefId && isContent && isContentType;
	}

}
