/*
 * Writes an audit line for each record before passing it to Indexer.queue, and returns the
 * CountDownLatch the indexer gives back. Both queue overloads log first and then queue, taking the
 * user name and remote address from the web-service context.
 */
package org.quatavex.yamibou.web.ws20061207;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.apache.log4j.Logger;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Remove;

public class LogIndexer {
	private static final Logger log = Logger.getLogger(LogIndexer.class);
	
	/**
	 * Lines read user:remoteAddr:document; colons in the user name are escaped, e.g. a:b logs as
	 * a\:b, so the first unescaped colon ends the name. Remove records whose id has both 64-bit
	 * halves zero are not logged.
	 */
	private static void log(AbstractRecord doc, WebServiceContext context) {
		if(doc instanceof Remove && doc.getId().getLeastSignificantBits() == 0L && doc.getId().getMostSignificantBits() == 0L) return;
		HttpServletRequest req = (HttpServletRequest)context.getMessageContext().get(MessageContext.SERVLET_REQUEST);
		log.info(context.getUserPrincipal().getName().replace(":", "\\:") + ":" + req.getRemoteAddr() + ":" + doc.getDocument().toString());
	}
	
	public static CountDownLatch queue(AbstractRecord doc, WebServiceContext context) {
		log(doc, context);
		return Indexer.queue(doc);
	}
	
	/**
	 * All records are logged first, then the whole collection is queued in one call.
	 */
	public static CountDownLatch queue(Collection<AbstractRecord> docSet, WebServiceContext context) {
		for(AbstractRecord doc : docSet) {
			log(doc, context);
		}
		return Indexer.queue(docSet);
	}
}
