/*
 * Publishes a SOAP web service in RPC style whose operations each forward their arguments
 * unchanged to a single YamibouWSImpl delegate and return its result, letting any RemoteException
 * propagate. The container injects the per-request context into wsContext. The delegate is an
 * anonymous subclass that reads that field whenever it asks for the context, so that context is
 * the only state the two objects visibly share. Every wrapper is a one-line pass-through, so
 * validation and storage behaviour live in YamibouWSImpl.
 */
package org.quatavex.yamibou.nch;

import java.rmi.RemoteException;
import java.util.Date;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.WebServiceContext;

import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.web.ws20061207.ArticleWrapper;
import org.quatavex.yamibou.web.ws20061207.AttachmentAbstractWrapper;
import org.quatavex.yamibou.web.ws20061207.ConfigurationWrapper;
import org.quatavex.yamibou.web.ws20061207.PostResult;
import org.quatavex.yamibou.web.ws20061207.SearchResultWrapper;
import org.quatavex.yamibou.web.ws20061207.TaskStackWrapper;
import org.quatavex.yamibou.web.ws20061207.TaskWrapper;
import org.quatavex.yamibou.web.ws20061207.UUIDWrapper;
import org.quatavex.yamibou.web.ws20061207.YamibouWSImpl;

/**
 * The namespace and service name fix the WSDL identity that clients bind to. With RPC style, each
 * parameter becomes a part in declaration order, so reordering parameters here changes the wire
 * contract.
 */
@WebService(targetNamespace = "http://yamibou.sourceforge.jp/20061207",
		serviceName = "Yamibou")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class YamibouWS {

	/**
	 * The container injects this after the constructor has run, so it is still null while the ws
	 * initializer executes. It must only be read at request time.
	 */
	@Resource
	WebServiceContext wsContext;

	/**
	 * The endpoint holds one delegate, so any state it keeps is shared by every request this
	 * endpoint instance serves.
	 */
	private YamibouWSImpl ws = new YamibouWSImpl() {
		@Override
		protected WebServiceContext getWebServiceContext() {
			// The field is read on each call rather than captured when the delegate is built. That
			// is why the late injection still reaches the delegate.
			return YamibouWS.this.wsContext;
		}
	};

	@WebMethod
	public void await() throws RemoteException {
		ws.await();
	}

	/**
	 * 筆名を登録
	 */
	@WebMethod
	public boolean createAuthor(String arg0, String arg1) throws RemoteException {
		return ws.createAuthor(arg0, arg1);
	}

	/**
	 * 該当記事のタスク一覧
	 */
	@WebMethod
	public TaskWrapper[] getArticleTaskList(UUIDWrapper arg0)
			throws RemoteException {
		return ws.getArticleTaskList(arg0);
	}

	@WebMethod
	public AttachmentAbstractWrapper[] getAttachmentAbstract(UUIDWrapper arg0)
			throws RemoteException {
		return ws.getAttachmentAbstract(arg0);
	}

	@WebMethod
	public ConfigurationWrapper[] getConfigurationList() throws RemoteException {
		return ws.getConfigurationList();
	}

	/**
	 * 最新記事一覧
	 */
	@WebMethod
	public ArticleWrapper[] getNewArrivalArticleList() throws RemoteException {
		return ws.getNewArrivalArticleList();
	}

	/**
	 * 差し戻し用のタスクスタック
	 */
	@WebMethod
	public TaskStackWrapper getSendBackTaskStack() throws RemoteException {
		return ws.getSendBackTaskStack();
	}

	@WebMethod
	public ArticleWrapper[] getTaskedArticle(UUIDWrapper arg0)
			throws RemoteException {
		return ws.getTaskedArticle(arg0);
	}

	/**
	 * タスクスタックのタスク一覧
	 */
	@WebMethod
	public TaskWrapper[] getTaskList(UUIDWrapper arg0) throws RemoteException {
		return ws.getTaskList(arg0);
	}

	@WebMethod
	public TaskStackWrapper[] getTaskStackList() throws RemoteException {
		return ws.getTaskStackList();
	}

	@WebMethod
	public ArticleWrapper[] getThread(UUIDWrapper arg0) throws RemoteException {
		return ws.getThread(arg0);
	}

	/**
	 * タスクの付いていない記事の一覧
	 */
	@WebMethod
	public ArticleWrapper[] getUntaskedArticleList() throws RemoteException {
		return ws.getUntaskedArticleList();
	}

	/**
	 * 記事を投稿する
	 */
	@WebMethod
	public PostResult postArticle(UUIDWrapper arg0, String arg1, String arg2,
			Status arg3, String arg4) throws RemoteException {
		return ws.postArticle(arg0, arg1, arg2, arg3, arg4);
	}

	@WebMethod
	public void removeArticle(UUIDWrapper arg0) throws RemoteException {
		ws.removeArticle(arg0);
	}

	@WebMethod
	public void removeArticleTask(UUIDWrapper arg0) throws RemoteException {
		ws.removeArticleTask(arg0);
	}

	/**
	 * The operation name is taken from the method name, so renaming this method changes the
	 * operation that clients call, not just the Java API.
	 */
	@WebMethod
	public void removeConfigration(UUIDWrapper configurationId)
			throws RemoteException {
		ws.removeConfigration(configurationId);
	}

	@WebMethod
	public void removeTaskStack(UUIDWrapper arg0) throws RemoteException {
		ws.removeTaskStack(arg0);
	}

	/**
	 * The three search operations share the same six-parameter shape and pass every value through
	 * as-is. Any interpretation of the flag, the two ints and the dates belongs to the delegate.
	 */
	@WebMethod
	public SearchResultWrapper searchArticle(
			String arg0, boolean arg1, int arg2, int arg3, Date arg4, Date arg5)
			throws RemoteException {
		return ws.searchArticle(arg0, arg1, arg2, arg3, arg4, arg5);
	}

	@WebMethod
	public SearchResultWrapper searchAuthorName(String arg0, boolean arg1,
			int arg2, int arg3, Date arg4, Date arg5) throws RemoteException {
		return ws.searchAuthorName(arg0, arg1, arg2, arg3, arg4, arg5);
	}

	@WebMethod
	public SearchResultWrapper searchThread(
			String arg0, boolean arg1, int arg2, int arg3, Date arg4, Date arg5)
			throws RemoteException {
		return ws.searchThread(arg0, arg1, arg2, arg3, arg4, arg5);
	}

	/**
	 * Unlike the status-only update below, this sends a whole article wrapper to the delegate in
	 * one call.
	 */
	@WebMethod
	public void setArticle(ArticleWrapper article) throws RemoteException {
		ws.setArticle(article);
	}

	@WebMethod
	public void setArticleStatus(UUIDWrapper arg0, Status arg1)
			throws RemoteException {
		ws.setArticleStatus(arg0, arg1);
	}

	@WebMethod
	public void setConfiguration(ConfigurationWrapper cw)
			throws RemoteException {
		ws.setConfiguration(cw);
	}

	@WebMethod
	public void setTask(TaskWrapper arg0) throws RemoteException {
		ws.setTask(arg0);
	}

	@WebMethod
	public void setTaskStack(TaskStackWrapper taskStack) throws RemoteException {
		ws.setTaskStack(taskStack);
	}

}
