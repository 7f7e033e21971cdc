/*
 * Streams one stored attachment to the client, picked by the UUID in the "id" parameter. A missing
 * or malformed id gives 400 and an unknown id gives 404. Otherwise, headers are set from the
 * record's content type and size, and AttachmentContent copies the content into the response
 * output stream.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.util.AttachmentContent;

public class DownloadServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String ids = request.getParameter("id");
		if (ids == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		UUID id = null;
		try {
			id = UUID.fromString(ids);
		}
		catch (Exception e) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		Attachment attachment = new Searcher<Attachment>().getInstance(id);
		if (attachment == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		response.setContentType(attachment.getContentType());
		// A bare "attachment" disposition asks browsers to save the file rather than render it
		// inline.
		response.setHeader("Content-Disposition", "attachment");
		// nosniff keeps browsers from replacing the stored content type with one guessed from the
		// bytes.
		response.setHeader("X-Content-Type-Options", "nosniff");
		response.setContentLength((int)attachment.getFilesize());
		AttachmentContent.load(attachment, response.getOutputStream());
	}

	public static final String QN_ID = "id";
}
