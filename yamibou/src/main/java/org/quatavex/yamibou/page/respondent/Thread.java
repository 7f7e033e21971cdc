/*
 * Shows a discussion thread and accepts replies to it. On GET it resolves articleId to the thread
 * top and has ThreadImpl build the list of results to display. On POST it first checks the input
 * and the credentials in verifyPost, then resolves the thread top the same way. It demotes earlier
 * NEW replies, creates the reply, and picks statuses from the action name in threadStatus. It then
 * collects status changes, task removals and any send-back task into one set, which goes to
 * PostImpl and the Indexer. Callers fill the fields through the setters before beforeGet or
 * beforePost runs.
 */
package org.quatavex.yamibou.page.respondent;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.quatavex.jspbp.BeforeGettable;
import org.quatavex.jspbp.BeforePostable;
import org.quatavex.jspbp.Persistent;
import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.page.Message;
import org.quatavex.yamibou.page.PostImpl;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Remove;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.record.Task;
import org.quatavex.yamibou.record.TaskStack;
import org.quatavex.yamibou.web.Constant;
import org.quatavex.yamibou.web.SearchResult;

public class Thread
	implements BeforeGettable, Persistent, BeforePostable, PostImpl.PostArticle {
	private static final Logger	log = Logger.getLogger(Thread.class);
	/**
	 * Action names arriving in threadStatus on POST; any other value is parsed as a Status name.
	 */
	private static final String SEND_BACK_RB = "SEND_BACK";
	private static final String SUMMARY_RB = "SUMMARY";
	private static final String ASK_BACK_RB = "ASK_BACK";
	private static final String PROGRESS_RB = "PROGRESS";
	/**
	 * Thread id as text; fetchArticle overwrites it with the thread top's id when the request
	 * names a reply.
	 */
	private String articleId;
	private List<SearchResult>	srl;
	private Article article;
	private String persistentId;
	/**
	 * On GET it holds the top's current status name; on POST it holds the chosen action.
	 */
	private String threadStatus;
	// 本文
	private String content;
	private FileItem file;
	// 投稿者名
	private String authorName;

	// パスワード
	private String password;

	// 認証失敗メッセージ
	private String authFailed;

	// 投稿者名のエラーメッセージ
	private String authorNameError;

	// パスワードのエラーメッセージ
	private String passwordError;

	// 本文のエラーメッセージ
	private String contentError;

	// メンテナンス中を示すメッセージ
	private String maintenanceError;

	public void beforeGet(
		HttpServletRequest request, HttpServletResponse response
	) throws IOException, ServletException {
		if (articleId == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// fetchArticle has already sent the 404 when it returns false, so this method only needs
		// to stop.
		if (!fetchArticle(response)) {
			return;
		}
    	srl = new ThreadImpl().getThread(article);
    	threadStatus = article.getStatus().name();
	}

	public List<SearchResult> getThread() throws ServletException, IOException {
		return srl;
	}
	
	public String getPersistentId() {
		return persistentId;
	}
	public void setPersistentId(String id) {
		persistentId = id;
	}

	private boolean fetchArticle(HttpServletResponse response)
	throws IOException, ServletException {
		Searcher<Article> sa = new Searcher<Article>();
		try {
			// A malformed id makes UUID.fromString throw IllegalArgumentException, which surfaces
			// as a ServletException rather than a 404.
			article = sa.getInstance(UUID.fromString(articleId));
			if (article == null) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return false;
			}
			// Only one hop is followed: the referenced article is used as the top even if it is
			// itself a CHILD.
			if (article.getStatus().getThreadCache() == Status.ThreadCache.CHILD) {
				// CHILD だった場合はスレッドトップを表示する。
				UUID id = article.getReferenceArticleId();
				article = sa.getInstance(id);
				if (article != null) {
					articleId = id.toString();
				} else {
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
					return false;
				}
			}
			return true;
		} catch (IllegalArgumentException e) {
			throw new ServletException(e);
		}
	}

	public void beforePost(
		HttpServletRequest request, HttpServletResponse response
	) throws IOException, ServletException {
		if (articleId == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		PostImpl postImpl = new PostImpl(request, response);
		// A rejected post redirects back to the same URI and leaves the error texts in this
		// object's fields.
		if (!verifyPost(postImpl)) {
			response.sendRedirect(request.getRequestURI());
			return;
		}
		// The article is looked up only after the input checks pass.
		if (!fetchArticle(response)) {
			return;
		}
		Set<AbstractRecord> docSet = new HashSet<AbstractRecord>();
		// すでにある NEW の返答のステータスを COMMENT にする。
		Searcher<Article> sa = new Searcher<Article>();
		// This result list is read again later to walk every reply, so sa must not run another
		// search in between.
		sa.matches("refArticleid", article.getId().toString(), 0, Integer.MAX_VALUE);
		for (Article a : sa.getRecordList()) {
			if (a.getStatus() == Status.NEW) {
				a.setStatus(Status.COMMENT);
				docSet.add(a);
			}
		}
		// 自分のステータスを変更する。
		Article a = new Article();
		a.setContent(getContent());
		a.setReferenceArticleId(article.getId());
		// SEND_BACK makes the reply CONFIDENTIAL and leaves the top unchanged. SUMMARY makes the
		// reply SUMMARY. ASK_BACK and PROGRESS make the reply a COMMENT and the top ACCEPTED. Any
		// other value, for example "ACCEPTED", is read with Status.valueOf.
		if (SEND_BACK_RB.equals(threadStatus)) {
			a.setStatus(Status.CONFIDENTIAL);
		} else if (SUMMARY_RB.equals(threadStatus)) {
			a.setStatus(Status.SUMMARY);
		} else if (ASK_BACK_RB.equals(threadStatus) || PROGRESS_RB.equals(threadStatus)) {
			a.setStatus(Status.COMMENT);
			try {
				Status ts = Status.ACCEPTED;
				// The top is added to docSet only when its status actually changes.
				if (article.getStatus() != ts) {
					article.setStatus(ts);
					docSet.add(article);
				}
			} catch (IllegalArgumentException e) {
				log.error(
					getClass().getCanonicalName() + "#beforePost", e
				);
			}
		} else {
			a.setStatus(Status.COMMENT);
			try {
				Status ts = Status.valueOf(threadStatus);
				if (article.getStatus() != ts) {
					article.setStatus(ts);
					docSet.add(article);
				}
			} catch (IllegalArgumentException e) {
				log.error(
					getClass().getCanonicalName() + "#beforePost", e
				);
			}
		}
		if (file != null) {
			postImpl.setFile(file);
		}
		postImpl.post(a, docSet);
		// For every action except PROGRESS, the tasks on the top and on each existing reply become
		// Remove records. The new reply is not in the earlier search result.
		if (!PROGRESS_RB.equals(threadStatus)) {
			// スレッドのタスクを削除する。
			Searcher<Task> st = new Searcher<Task>();
			st.matches("articleId", articleId, 0, Integer.MAX_VALUE);
			// スレッドのトップにあるタスクを削除する。
			for (Task t : st.getRecordList()) {
				Remove r = new Remove();
				r.setId(t.getId());
				docSet.add(r);
			}
			// スレッドの各ノードにあるタスクを削除する。
			for (Article reply : sa.getRecordList()) {
				st.matches("articleId", reply.getId().toString(), 0, Integer.MAX_VALUE);
				for (Task t : st.getRecordList()) {
					Remove r = new Remove();
					r.setId(t.getId());
					docSet.add(r);
				}
			}
		}
		// Adds a task for the top to the fixed send-back stack. The task's priority is one above
		// the stack's last priority, and the stack is updated to match; for example, 7 becomes 8
		// for both. Both records are queued.
		if (SEND_BACK_RB.equals(threadStatus)) {
			Searcher<TaskStack> sts = new Searcher<TaskStack>();
			TaskStack ts = sts.getInstance(Constant.SENDBACK_TASKSTACK_ID);
			if (ts == null) {
				throw new ServletException("Not initialized.");
			}
			Task t = new Task();
			t.setArticleId(article.getId());
			t.setId(UUID.randomUUID());
			t.setPriority(ts.getLastPriority() + 1);
			ts.setLastPriority(ts.getLastPriority() + 1);
			t.setTaskStackId(ts.getId());
			docSet.add(ts);
			docSet.add(t);
		}
		try {
			// Blocks on what Indexer.queue returns before redirecting; an interruption becomes a
			// ServletException.
			Indexer.queue(docSet).await();
		} catch (InterruptedException e) {
			throw new ServletException(e);
		}
		// articleId now holds the thread top's id, not the new reply's.
		response.sendRedirect("posted.jsp?id=" + articleId);
	}
	
	/**
	 * Clears every message first so that no stale error is left over. During optimization it sets
	 * only the maintenance text and stops. Otherwise it checks content, name and password and
	 * records every failure before returning, so all errors appear together. Lengths are
	 * String.length() values: a name of exactly MAX_NAME_LENGTH passes, and one more character
	 * fails. The author is checked only when all fields pass, and any result other than BAD_NAME
	 * or BAD_PASSWORD is accepted.
	 */
	public boolean verifyPost(
			PostImpl postImpl
		) throws IOException, ServletException {

		boolean isError = false;
		// This Message is the one in org.quatavex.yamibou.page, a resource lookup, and not the
		// config class of the same name.
		Message.Resource mres = new Message.Resource(Locale.JAPANESE);

		setAuthFailed("");
		setAuthorNameError("");
		setPasswordError("");
		setContentError("");
		setMaintenanceError("");

		// データ更新中はエラー出力して終り。
		if (Indexer.isOptimizing()) {
			// Only this message is wrapped in a paragraph tag; the others are plain text.
			setMaintenanceError(
				"<p>" + mres.getString(Message.UNDER_MAINTENANCE) + "</p>");
			return false;
		}

		// 本文の検査
		if (StringUtils.isBlank(getContent())) {
			setContentError(mres.getString(Message.EMPTY_CONTENT));
			isError = true;
		} else if (getContent().length() > org.quatavex.yamibou.page.Constant.MAX_CONTENT_LENGTH) {
			setContentError(mres.getString(Message.TOO_LONG_CONTENT));
			isError = true;
		}

		// 投稿者名の検査
		if (StringUtils.isBlank(getAuthorName())) {
			setAuthorNameError(mres.getString(Message.EMPTY_NAME));
			isError = true;
		} else if (getAuthorName().length() > org.quatavex.yamibou.page.Constant.MAX_NAME_LENGTH) {
			setAuthorNameError(mres.getString(Message.TOO_LONG_NAME));
			isError = true;
		}
		
		// パスワードの検査
		if (StringUtils.isBlank(getPassword())) {
			setPasswordError(mres.getString(Message.EMPTY_PASSWORD));
			isError = true;
		} else if (getPassword().length() > org.quatavex.yamibou.page.Constant.MAX_PASSWORD_LENGTH) {
			setPasswordError(mres.getString(Message.TOO_LONG_PASSWORD));
			isError = true;
		}

		if (isError) {
			return false;
		}
		switch (postImpl.authorize(getAuthorName(), getPassword())) {
			case BAD_NAME:
				setAuthFailed(mres.getString(Message.BAD_NAME));
				return false;
			case BAD_PASSWORD:
				setAuthFailed(mres.getString(Message.BAD_PASSWORD));
				return false;
			default:
				return true;
		}
	}

	public String getAuthorName() {
		return authorName;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getArticleId() {
		return articleId;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public FileItem getFile() {
		return file;
	}
	public void setFile(FileItem file) {
		this.file = file;
	}
	public String getAuthFailed() {
		return authFailed;
	}
	public void setAuthFailed(String authFailed) {
		this.authFailed = authFailed;
	}
	public String getAuthorNameError() {
		return authorNameError;
	}
	public void setAuthorNameError(String authorNameError) {
		this.authorNameError = authorNameError;
	}
	public String getPasswordError() {
		return passwordError;
	}
	public void setPasswordError(String passwordError) {
		this.passwordError = passwordError;
	}
	public String getContentError() {
		return contentError;
	}
	public void setContentError(String contentError) {
		this.contentError = contentError;
	}
	public String getMaintenanceError() {
		return maintenanceError;
	}
	public void setMaintenanceError(String maintenanceError) {
		this.maintenanceError = maintenanceError;
	}
	/**
	 * These getters expose the same limits that verifyPost enforces.
	 */
	public int getMaxNameLength() {
		return org.quatavex.yamibou.page.Constant.MAX_NAME_LENGTH;
	}
	public int getMaxPasswordLength() {
		return org.quatavex.yamibou.page.Constant.MAX_PASSWORD_LENGTH;
	}
	public int getMaxContentLength() {
		return org.quatavex.yamibou.page.Constant.MAX_CONTENT_LENGTH;
	}

	public void setThreadStatus(String threadStatus) {
		this.threadStatus = threadStatus;
	}
	public String getThreadStatus() {
		return threadStatus;
	}
}
