package org.quatavex.yamibou.operation.view;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Comparator;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;

/**
 * 新着記事を表示するダイヤログ.
 * <p>
 * シングルインスタンス実装とする.
 * </p>
 */
public class NewArticleListDialog extends DNDableArticleTaskListDialog
{
	private static final DataFlavor[] FLAVORS = { Constant.NEW_ARRIVAL_ARTICLE_FLAVOR };

	/**
	 * Built at class initialization and owned by RootFrame.INSTANCE.
	 */
	public static final NewArticleListDialog INSTANCE = new NewArticleListDialog(RootFrame.INSTANCE);

	/**
	 * Creates new form NewArticleListDialog.
	 */
	private NewArticleListDialog(Window owner) {
		super(owner, Message.NewArticleListDialog.NEW_ARTICLE_LIST_DIALOG_TITLE.toString(),
				FLAVORS[0], FLAVORS);
		initComponents();
		// The close button does nothing, so the single instance survives; main() switches this for
		// a standalone run.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public void load() throws RemoteException
	{
		ArticleWrapper[] al = App.getStub().getNewArrivalArticleList();

		/*
		 * 新着を日付の昇順にソート
		 */
		Arrays.sort(al, new Comparator<ArticleWrapper>(){
			@Override
			public int compare(ArticleWrapper left, ArticleWrapper right)
			{
				// Arrays.sort on objects is stable, so articles with equal dates keep the server's
				// order.
				return left.getDate().compareTo(right.getDate());
			}});

		// The list is rebuilt completely on every load.
		model.removeAllElements();
		for (ArticleWrapper a : al)
			model.addElement(new ArticleTaskListElement((a)));
	}

	public static void main(String[] args) throws RemoteException
	{
		 // The binding must exist before load() calls the stub.
		 App.initBinding();
		 INSTANCE.load();
		 INSTANCE.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		 INSTANCE.setVisible(true);
	}
}
