/*
 * Keeps the web application's shared state as ServletContext attributes under fixed keys: the war
 * id, site name, context root URL and Indexer. init records the war id and an optional root URL,
 * then reads index dir, attachment dir and site name from a preferences node named by the war id
 * under Initializer's package. If any setting is missing, init logs and returns without storing an
 * indexer. restart depends on the war id that init stored, stops any current indexer and rereads
 * the same preferences. getContextRootUrl prefers the stored URL and otherwise derives one from
 * the request.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.apache.log4j.Logger;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.TaskStack;

public class Context {
    private static final Logger log = Logger.getLogger(Context.class);
    /**
     * Attribute keys, read and written only through this class's setters and getters.
     */
    private static final String INDEXER_ATTR_NAME = "org.quatavex.yamibou.Indexer";
    private static final String WAR_ID_ATTR_NAME = "org.quatavex.yamibou.Context.warId";
    private static final String SITE_NAME_ATTR_NAME = "org.quatavex.yamibou.Context.siteName";
    private static final String CONTEXT_ROOT_URL_ATTR_NAME = "org.quatavex.yamibou.Context.contextRootUrl";
    /**
     * Keys in the per-war preferences node; init and restart treat the setup as configured only
     * when all three are present.
     */
    public static final String PK_INDEX_DIR = "indexDir";
    public static final String PK_ATTACHMENT_DIR = "attachmentDir";
    public static final String PK_SITE_NAME = "siteName";
    
    public static void setIndexer(ServletContext servletContext, Indexer indexer) {
        servletContext.setAttribute(INDEXER_ATTR_NAME, indexer);
    }

    public static void setWarId(ServletContext servletContext, String warId) {
        servletContext.setAttribute(WAR_ID_ATTR_NAME, warId);
    }
    
    public static void setSiteName(ServletContext servletContext, String siteName) {
        servletContext.setAttribute(SITE_NAME_ATTR_NAME, siteName);
    }
    /**
     * Returns null when no indexer attribute is stored, for example after init found the
     * configuration incomplete or after stopIndexer removed it.
     */
    public static Indexer getIndexer(ServletContext servletContext) {
        return (Indexer) servletContext.getAttribute(INDEXER_ATTR_NAME);
    }
    
    /**
     * Looks up the servlet context from the JAX-WS message context so that web service code
     * reaches the same indexer attribute as servlets.
     */
    public static Indexer getIndexer(WebServiceContext wsContext) {
        ServletContext servletContext = (ServletContext) wsContext
            .getMessageContext().get(MessageContext.SERVLET_CONTEXT);
        return getIndexer(servletContext);
    }
    
    public static String getWarId(ServletContext servletContext) {
        return (String) servletContext.getAttribute(WAR_ID_ATTR_NAME);
    }
    
    public static String getSiteName(ServletContext servletContext) {
        return (String) servletContext.getAttribute(SITE_NAME_ATTR_NAME);
    }
    
    /**
     * Expects an indexer attribute to be present; restart checks for this first. The attribute is
     * removed before stop, so lookups made while stopping already see null.
     */
    public static void stopIndexer(ServletContext servletContext)
    throws InterruptedException, IOException {
        Indexer indexer = getIndexer(servletContext);
        servletContext.removeAttribute(INDEXER_ATTR_NAME);
        indexer.stop();        
    }
    
    public static void init(ServletContext servletContext, String warId, String contextRootUrl)
    throws ServletException {
        setWarId(servletContext, warId);
        
        // With a null URL the attribute stays unset and getContextRootUrl derives the root from
        // each request.
        if (contextRootUrl != null) {
            String trimmedUrl = contextRootUrl;
            if (trimmedUrl.endsWith("/")) {
                trimmedUrl = trimmedUrl.substring(0, trimmedUrl.length() - 1);
            }
            servletContext.setAttribute(CONTEXT_ROOT_URL_ATTR_NAME,
                trimmedUrl);
        }
        
        try {
            Preferences rootPrefsNode= Preferences
                .userNodeForPackage(Initializer.class);
        
            String indexDir = null;
            String attachmentDir = null;
            String siteName = null;
            // nodeExists is checked first because Preferences.node creates a missing node.
            if (rootPrefsNode.nodeExists(warId)) {
                Preferences prefsNode = rootPrefsNode.node(warId);
                indexDir = prefsNode.get(PK_INDEX_DIR, null);
                attachmentDir = prefsNode.get(PK_ATTACHMENT_DIR, null);
                siteName = prefsNode.get(PK_SITE_NAME, null);
            }
            // Missing settings are not an error here, so the application still starts; restart
            // reads the settings again later.
            if (indexDir == null || attachmentDir == null || siteName == null) {
                log.info("Indexer is not configured yet.");
                return;
            }
            
            Indexer indexer = null; Indexer.start(indexDir, attachmentDir);
            
            Searcher<TaskStack> searcher = new Searcher<TaskStack>();
            // Creates the task stack with the fixed SENDBACK id only when the searcher finds none,
            // waiting on the queued operation before continuing.
            if (searcher.getInstance(Constant.SENDBACK_TASKSTACK_ID) == null) {
                TaskStack sendBackStack = new TaskStack();
                sendBackStack.setId(Constant.SENDBACK_TASKSTACK_ID);
                sendBackStack.setName("SendBack");
                indexer.queue(sendBackStack).await();
            }
            
            setIndexer(servletContext, indexer);
            setSiteName(servletContext, siteName);
        } catch (Exception e) {
            throw new ServletException(Initializer.class.toString() + "#init", e);
        }
    }

    public static void restart(ServletContext servletContext)
    throws InterruptedException, IOException, ServletException {
        // Stops only when an indexer is stored, since stopIndexer needs one.
        if (getIndexer(servletContext) != null) {
            stopIndexer(servletContext);
        }
        
        String warId = getWarId(servletContext);
        
        Preferences rootPrefsNode= Preferences
            .userNodeForPackage(Initializer.class);
        try {
            // Unlike init, missing configuration here raises IllegalStateException.
            if (rootPrefsNode.nodeExists(warId) == false) {
                throw new IllegalStateException("not configured.");
            }
            Preferences prefsNode = rootPrefsNode.node(warId);
            
            String indexDir = prefsNode.get(Context.PK_INDEX_DIR, null);
            String attachmentDir = prefsNode.get(Context.PK_ATTACHMENT_DIR, null);
            String siteName = prefsNode.get(Context.PK_SITE_NAME, null);
            if (indexDir == null || attachmentDir == null || siteName == null) {
                throw new IllegalStateException("not configured.");
            }
            
            Indexer indexer = null; Indexer.start(indexDir, attachmentDir);
            setIndexer(servletContext, indexer);
            setSiteName(servletContext, siteName);
        } catch (BackingStoreException e) {
            throw new ServletException(Initializer.class.toString() + "#restart", e);
        }
    }
    
    public static String getContextRootUrl(HttpServletRequest request,
    ServletContext servletContext) {
        String contextRootUrl = (String) servletContext.
            getAttribute(CONTEXT_ROOT_URL_ATTR_NAME);
        if (contextRootUrl == null) {
            int rootEnd = request.getRequestURL().length()
                - request.getRequestURI().length();
            return request.getRequestURL().substring(0, rootEnd)
                + request.getContextPath();
        }
        
        // A stored value never ends with the single slash that init removes.
        return contextRootUrl;
    }
}
