/*
 * A single dialog that lists articles from the send-back task stack, built on
 * DNDableArticleTaskListDialog with one drag-and-drop flavor. load() asks the stub for the stack,
 * then for that stack's tasked articles, sorts them oldest first by date, and refills the list
 * model. The window close button does nothing; main loads and shows the dialog standalone with
 * dispose on close.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JDialog;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.TaskStackWrapper;

public class SendBackArticleListDialog extends DNDableArticleTaskListDialog {

	/**
	 * The single flavor is passed both as the main flavor and as the accepted set.
	 */
	private static final DataFlavor[] FLAVORS = {
		Constant.SENDBACK_ARTICLE_FLAVOR
	};

	/**
	 * Created when the class is initialized and owned by RootFrame.INSTANCE, so RootFrame is
	 * initialized first.
	 */
	public static final SendBackArticleListDialog INSTANCE = new SendBackArticleListDialog(
			RootFrame.INSTANCE);

	private SendBackArticleListDialog(Window owner) {
		super(owner, Message.SendBackArticleListDialog.SENDBACK_ARTICLE_LIST_FRAME
				.toString(), FLAVORS[0], FLAVORS);
		initComponents();
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	}

	public void load() throws RemoteException {
		TaskStackWrapper sendBackTS = App.getStub().getSendBackTaskStack();

		ArticleWrapper[] al = App.getStub().getTaskedArticle(sendBackTS.getId());
		// Sorts in ascending date order, so the oldest article comes first.
		Arrays.sort(al, new Comparator<ArticleWrapper>() {
			public int compare(ArticleWrapper left, ArticleWrapper right) {
				return left.getDate().compareTo(right.getDate());
			}
		});

		// The model is emptied before refilling, so calling load again replaces the list instead
		// of appending to it.
		model.removeAllElements();
		for (ArticleWrapper a : al) {
			model.addElement(new ArticleTaskListElement(a));
		}
	}

	public static void main(String[] args) throws RemoteException {
		App.initBinding();
		INSTANCE.load();
		INSTANCE.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		INSTANCE.setVisible(true);
	}

}
