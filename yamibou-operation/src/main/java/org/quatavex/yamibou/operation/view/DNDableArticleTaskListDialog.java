package org.quatavex.yamibou.operation.view;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.quatavex.yamibou.wsstub.UuidWrapper;

/**
 * 記事のリストを構成するための、D&amp;Dを実装できる JList と JScrollPane
 * に関する抽象的ダイアログクラス。
 */
public class DNDableArticleTaskListDialog extends LocDialog {

    /** 表示用リスト。 */
    protected JList list;

    /** 対応するリストモデル。*/
    protected DefaultListModel model;

    /** 作られたリストモデルを入れて置くための変数。 */
    private static final Set<DefaultListModel> MODEL_SET
        = new HashSet<DefaultListModel>();
    /**
     * コンストラクタ。
     *
     * @param owner 親フレーム。
     * @param title ダイアログタイトル。
     * @param key あとから引くためのキー。
     * @param send 送るための DataFlavor。
     * @param acceptable 受け付ける DataFlavor。
     */
    protected DNDableArticleTaskListDialog(final Window owner,
            final String title, final String key, final DataFlavor send,
            final DataFlavor[] acceptable) {
        // The key is passed to LocDialog as given; the shorter constructor reuses the title as the
        // key.
        super(owner, title, key);

        this.list = new DNDableJList(send, acceptable);
        this.model = new DefaultListModel();
        // Every live dialog's model is held in the static set until dispose removes it.
        MODEL_SET.add(this.model);
        this.list.setModel(this.model);

        this.list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                // Single clicks are left to selection and dragging; only double clicks open the
                // thread.
                if (e.getClickCount() == 2) {
                    listDoubleClicked(
                            DNDableArticleTaskListDialog
                            .this.list.locationToIndex(e.getPoint()));
                }
            }
        });
    }

    /**
     * model から特定の記事を削除する。
     *
     * @param articleId 記事ID。
     * @return 削除された場合は、その記事のListElement。見つからなかった場合はnull。
     */
    public ArticleTaskListElement removeElement(
            final UuidWrapper articleId) {
        // Linear scan that removes only the first element with a matching article id. Every model
        // entry is assumed to be an ArticleTaskListElement, or the cast throws.
        for (int i = 0; i < this.model.getSize(); ++i) {
            final ArticleTaskListElement element
                = (ArticleTaskListElement) this.model.get(i);
            if (element.getArticle().getId().equals(articleId)) {
                this.model.removeElement(element);
                return element;
            }
        }
        return null;
    }

    /**
     * 対応する model に ArticleTaskListElement を追加する。
     *
     * @param element ArticleTaskListElement。
     */
    public void addElement(final ArticleTaskListElement element) {
        this.model.addElement(element);
    }

    /**
     * コンストラクタ。
     *
     * @param owner 親フレーム。
     * @param title ダイアログタイトル。
     * @param send 送るための DataFlavor。
     * @param acceptable 受け付ける DataFlavor。
     */
    protected DNDableArticleTaskListDialog(final Window owner,
            final String title, final DataFlavor send,
            final DataFlavor[] acceptable) {
        // The title also serves as the key, so two dialogs with the same title share a key.
        this(owner, title, title, send, acceptable);
    }

    /**
     * @see java.awt.Window#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();

        // Runs after super.dispose. A disposed dialog that is shown again is not put back into the
        // set.
        MODEL_SET.remove(this.model);
    }

    /**
     * ダブルクリックされた記事をスレッドダイアログで表示する。
     *
     * @param index ダブルクリックされた index。
     */
    private void listDoubleClicked(final int index) {
        // locationToIndex gives -1 on an empty list. A click below the last row still maps to the
        // last index.
        if (index < 0) {
            return;
        }
        final ArticleTaskListElement element
            = (ArticleTaskListElement) this.list.getModel().getElementAt(index);
        try {
            final ThreadDialog thread
                = ThreadDialog.getInstance(
                        Utils.getRootId(element.getArticle()));
            thread.setSelectedArticle(element.getArticle().getId());
            thread.setVisible(true);
        } catch (final RemoteException e) {
            Message.showConnectionError(this);
        }
    }

    /**
     * リストを載せたスクロールペインを配置する。
     */
    protected void initComponents() {
        // Subclasses call this after the superclass constructor has created the list.
        JScrollPane scrollPane = new JScrollPane();

        scrollPane.setViewportView(list);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE,
                    257, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE,
                    229, Short.MAX_VALUE));

        pack();
    }
}
