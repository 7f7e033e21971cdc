/*
 * Serves JNLP descriptors stored as web application resources, using the servlet startup time as
 * their modification date. doGet answers a conditional request with 304, or else reads the
 * resource named by the servlet path once and caches its text per path. On each response, expand
 * fills placeholders for the codebase, name and context with values taken from the current
 * request.
 */
package org.quatavex.yamibou.web;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JnlpServlet extends HttpServlet {
    /**
     * Set once in init and sent as Last-Modified for every descriptor, so client copies from
     * before a restart count as stale.
     */
    private long startupDate;
    
    @Override
    public void init() throws ServletException {
        super.init();
        startupDate = System.currentTimeMillis();
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doGet(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        // getDateHeader gives -1 when the header is absent, which never passes this test; any
        // header date later than 100 ms before startup gets 304.
        if (request.getDateHeader("If-Modified-Since") > startupDate - 100) {
            response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
            return;
        }
        
        response.setDateHeader("Last-Modified", startupDate);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/x-java-jnlp-file");

        // Cached text keeps its placeholders, because expand runs on every request and its values
        // differ between requests.
        String jnlpContent = jnlpContents.get(request.getServletPath());
        if (jnlpContent == null) {
            InputStream jnlpStream = getServletContext().getResourceAsStream(
                request.getServletPath());
            if (jnlpStream == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            try {
                // Two concurrent misses may both read the resource; both store the same text under
                // the same key.
                jnlpContent = buildCache(request, jnlpStream);
            } finally {
                jnlpStream.close();
            }
        }
        response.getWriter().write(expand(request, jnlpContent));
    }
    
    /** descriptor text by servlet path */
    private final Map<String, String> jnlpContents = new ConcurrentHashMap<String, String>();

    private String buildCache(HttpServletRequest request, InputStream is) throws IOException {
      InputStreamReader reader = new InputStreamReader(is, "UTF-8");
      StringBuilder sb = new StringBuilder();
      char[] buf = new char[4000];
      int count;
      while ((count = reader.read(buf)) != -1) {
        sb.append(buf, 0, count);
      }
      jnlpContents.put(request.getServletPath(), sb.toString());
      return sb.toString();
  }

  private String expand(HttpServletRequest request, String content) {
      String servletPathInfo = request.getServletPath() + (request.getPathInfo() == null ? "" : request.getPathInfo());
      // For servlet path "/app/launch.jnlp" with no path info, pathEnd is 5, so name is
      // "launch.jnlp" and path is "/app/".
      int pathEnd = servletPathInfo.lastIndexOf('/') + 1;
      String name = servletPathInfo.substring(pathEnd);
      String path = servletPathInfo.substring(0, pathEnd);
      String codebase = Context.getContextRootUrl(request,
          getServletContext()) + path;
      return content.replace("$$codebase", codebase)
          .replace("$$name", name).replace("$$context",
          Context.getContextRootUrl(request, getServletContext()));
  }
}
