package org.quatavex.jspbp;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang.StringUtils;

/**
 * What a JSP calls to run its page bean:
 * <pre>&lt;% Index bean = Page.run(Index.class, request, response); if (bean == null) return; %&gt;</pre>
 * The request's parameters (UTF-8, also multipart/form-data) go to the bean's setters of the same
 * name; a parameter without a setter is left alone. A Persistent bean is kept in the session for
 * its page, and a POST replaces it with a new one. Then beforePost runs on POST, beforeGet on any
 * other method.
 */
public class Page {
	private static final String ENCODING = "UTF-8";

	/**
	 * @return the bean to render the page with, or null when the bean redirected or sent an error
	 */
	public static <T> T run(Class<T> type, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		request.setCharacterEncoding(ENCODING);
		T bean = getBean(type, request);
		bind(bean, request);
		Answer answer = new Answer(response);
		if (isPost(request)) {
			if (bean instanceof BeforePostable) {
				((BeforePostable) bean).beforePost(request, answer);
			}
		} else if (bean instanceof BeforeGettable) {
			((BeforeGettable) bean).beforeGet(request, answer);
		}
		return answer.answered ? null : bean;
	}

	/**
	 * Escapes text for HTML element content and double-quoted attributes; null gives "".
	 */
	public static String escape(Object o) {
		if (o == null) {
			return "";
		}
		return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

	private static <T> T getBean(Class<T> type, HttpServletRequest request) throws ServletException {
		try {
			if (!Persistent.class.isAssignableFrom(type)) {
				return type.getDeclaredConstructor().newInstance();
			}
			// One bean per page and session, named by the page's path. A POST starts a new one, so
			// nothing of an earlier post (a file) is posted again; the GETs after it show that bean.
			String id = Page.class.getName() + ":" + request.getServletPath();
			HttpSession session = request.getSession();
			Object kept = session.getAttribute(id);
			if (type.isInstance(kept) && !isPost(request)) {
				return type.cast(kept);
			}
			T bean = type.getDeclaredConstructor().newInstance();
			((Persistent) bean).setPersistentId(id);
			session.setAttribute(id, bean);
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}

	private static boolean isPost(HttpServletRequest request) {
		return "POST".equals(request.getMethod());
	}

	private static void bind(Object bean, HttpServletRequest request) throws ServletException {
		for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
			set(bean, e.getKey(), String.class, e.getValue()[0]);
		}
		if (!ServletFileUpload.isMultipartContent(request)) {
			return;
		}
		try {
			for (Object o : new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request)) {
				FileItem item = (FileItem) o;
				if (item.isFormField()) {
					set(bean, item.getFieldName(), String.class, item.getString(ENCODING));
				} else if (StringUtils.isNotEmpty(item.getName())) {
					// a file field with no file chosen comes with an empty file name
					set(bean, item.getFieldName(), FileItem.class, item);
				}
			}
		} catch (FileUploadException e) {
			throw new ServletException(e);
		} catch (IOException e) {
			throw new ServletException(e);
		}
	}

	private static void set(Object bean, String name, Class<?> type, Object value) throws ServletException {
		// the page's own id is not taken from the request
		if (name.length() == 0 || name.equals("persistentId")) {
			return;
		}
		try {
			bean.getClass().getMethod("set" + StringUtils.capitalize(name), type).invoke(bean, value);
		} catch (NoSuchMethodException e) {
			// a parameter the bean does not take, e.g. one the JSP reads itself
		} catch (IllegalAccessException e) {
			throw new ServletException(e);
		} catch (InvocationTargetException e) {
			throw new ServletException(e.getCause());
		}
	}

	/**
	 * Notes whether the bean answered the request itself.
	 */
	private static class Answer extends HttpServletResponseWrapper {
		private boolean answered;

		Answer(HttpServletResponse response) {
			super(response);
		}

		@Override
		public void sendRedirect(String location) throws IOException {
			answered = true;
			super.sendRedirect(location);
		}

		@Override
		public void sendError(int sc) throws IOException {
			answered = true;
			super.sendError(sc);
		}

		@Override
		public void sendError(int sc, String msg) throws IOException {
			answered = true;
			super.sendError(sc, msg);
		}
	}
}
