/*
 * Single window listing the articles the server reports as untasked, built on the drag-and-drop
 * list dialog base class with one flavor. load() fetches them from the stub, sorts them oldest
 * first by date and refills the inherited model.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Comparator;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;

/**
 * タスクに分類されていない記事の一覧を表示するウィンドウです。
 */
public class UntaskedArticleListDialog extends DNDableArticleTaskListDialog {

  /**
   * The one flavor is passed to the base class both as the exported flavor and as the accepted
   * set.
   */
  private static final DataFlavor[] FLAVORS =
      new DataFlavor[]{Constant.UNTASKED_ARTICLE_FLAVOR};
  public static final UntaskedArticleListDialog INSTANCE =
      new UntaskedArticleListDialog(RootFrame.INSTANCE);

  private UntaskedArticleListDialog(Window owner) {
    super(owner,
          Message.UntaskedArticleListDialog.UNTASKED_ARTICLE_LIST_DIALOG_TITLE.toString(),
          FLAVORS[0], FLAVORS);
    initComponents();
    // Closing the window does nothing, so the shared instance stays available; main switches to
    // dispose.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }

  /**
   * ロードします。
   *
   * @throws RemoteException 接続エラーが発生した場合
   */
  public void load() throws RemoteException {
    ArticleWrapper[] al = App.getStub().getUntaskedArticleList();
    Arrays.sort(al, new Comparator<ArticleWrapper>() {
      public int compare(ArticleWrapper left, ArticleWrapper right) {
        return left.getDate().compareTo(right.getDate());
      }
    });

    // The model is cleared only after the fetch and sort succeed, so a connection failure leaves
    // the old rows.
    model.removeAllElements();

    for (ArticleWrapper a : al) {
      model.addElement(new ArticleTaskListElement(a));
    }
  }

  public static void main(String[] args) throws RemoteException {
    // Binding is set up before load, which calls the stub.
    App.initBinding();

    INSTANCE.load();
    INSTANCE.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    INSTANCE.setVisible(true);
  }
}
