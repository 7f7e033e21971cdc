package org.quatavex.yamibou.operation.view;

import java.awt.Color;
import java.awt.Window;
import java.rmi.RemoteException;

import javax.swing.JOptionPane;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.Status;
import org.quatavex.yamibou.wsstub.UuidWrapper;

/**
 * DustBox ダイアログ。
 */
public class DustBoxDialog
        extends DNDableArticleTaskListDialog {

    /** シングルトンインスタンス。 */
    public static final DustBoxDialog INSTANCE
        = new DustBoxDialog(RootFrame.INSTANCE);

    /**
     * コンストラクタ。
     *
     * @param owner 親ウィンドウ。
     */
    private DustBoxDialog(final Window owner) {
        // The title doubles as the lookup key. The list sends the base flavor and accepts all four
        // article flavors.
        super(owner, Message.DustBoxDialog.DUST_BOX_DIALOG_TITLE.toString(),
                Constant.ARTICLE_TASK_FLAVOR_BASE,
                Constant.ARTICLE_TASK_FLAVORS);

        initComponents();

        //DISPOSEしない。
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        this.list.setBackground(Color.pink);
    }

    /**
     * スレッドをServerから削除する。<br>
     *
     * <ol>
     *   <li> スレッドにコメント以外の開いた記事が入っていた場合は削除不可。
     *   <li> Taskがある場合削除不可。
     *   <li>それ以外の場合、確認をとる。
     * </ol>
     *
     * @param id スレッドの親。
     * @exception RemoteException 通信時の例外。
     */
    private void flushThread(final UuidWrapper id)
            throws RemoteException {
        // The returned array includes the article whose id is passed, which the loop below skips.
        final ArticleWrapper[] awl = App.getStub().getThread(id);

        //スレッドの場合。
        if (awl.length > 1) {
            // A single-article thread skips both checks and goes straight to confirmation.
            for (ArticleWrapper aw : awl) {
                if (aw.getId().equals(id)) {
                    continue;
                }
                //いっぱんの記事で開いている記事があるか。
                final Status s = aw.getStatus();
                // Open comments do not block removal; any other open article does.
                if (s != Status.COMMENT && Utils.isOpen(s)) {
                    JOptionPane.showMessageDialog(this,
                            Message.DustBoxDialog.CANNOT_REMOVE_MESSAGE.toString(),
                            Message.DustBoxDialog.CANNOT_REMOVE_TITLE.toString(),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                //Taskがあるか。
                if (App.getStub()
                        .getArticleTaskList(aw.getId()).length > 0) {
                    JOptionPane.showMessageDialog(this,
                            Message.DustBoxDialog.CANNOT_REMOVE_MESSAGE.toString(),
                            Message.DustBoxDialog.CANNOT_REMOVE_TITLE.toString(),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        }

        //確認する。
        final int r = JOptionPane.showConfirmDialog(this,
                Message.DustBoxDialog.CAUTION_REMOVE_MESSAGE.toString(),
                Message.DustBoxDialog.CAUTION_REMOVE_TITLE.toString(),
                JOptionPane.OK_CANCEL_OPTION);
        if (r != JOptionPane.OK_OPTION) {
            return;
        }

        //スレッドの場合全部消す。
        for (ArticleWrapper aw : awl) {
            // Removes every article of the thread, the root included, in the order returned.
            App.getStub().removeArticle(aw.getId());
        }
    }

    /**
     * リストの記事をServerから削除し、リストを空にする。
     * ルート記事の場合はスレッドごと削除する。
     *
     * @exception RemoteException 通信時の例外。
     */
    public void flush() throws RemoteException {
        // A RemoteException stops the loop and leaves the list uncleared, including entries
        // already removed on the server.
        for (int i = 0; i < this.model.getSize(); ++i) {
            final ArticleTaskListElement element
                = (ArticleTaskListElement) this.model.get(i);
            final Status s = element.getArticle().getStatus();
            final UuidWrapper id
                = element.getArticle().getId();

            //ルートでない場合
            if (!Utils.isRoot(s)) {
                App.getStub().removeArticle(id);
            } else {
                flushThread(id);
            }
        }
        //クリア
        this.model.removeAllElements();
    }
}
