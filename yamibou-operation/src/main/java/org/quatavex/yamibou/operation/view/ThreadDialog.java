/*
 * Shows one thread of articles from the remote stub in a two-pane dialog. The left pane lists the
 * articles, and the right pane shows the selected article's author, date, remote address, cookie
 * id, content and attachment. getInstance keeps one dialog per root article id in a static map,
 * and fillList reloads the list from App.getStub().getThread and registers the dialog there.
 * Selecting a row fills the detail fields and fetches its attachment summaries, keeping the first
 * for the attachment button. After their server calls, the comment, remove and status-change
 * actions and each drop reload this list or open another thread through showThread. Rows can be
 * dragged onto root-status rows to change the article they reference.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.AttachmentAbstractWrapper;
import org.quatavex.yamibou.wsstub.Status;
import org.quatavex.yamibou.wsstub.UuidWrapper;

/**
 * 返信表示ウィンドウです。
 */
public class ThreadDialog extends LocDialog implements ListElement.ExportCallback {

  /**
   * Single flavor whose representation class is the list element type. It is passed to the
   * transfer handler as both the exported flavor and the accepted flavors, so drag and drop
   * exchange ArticleJListElement objects.
   */
  private static final DataFlavor[] LOCAL_FLAVORS = new DataFlavor[]{
      new DataFlavor(ArticleJListElement.class, "Article")
  };
  /**
   * Open dialogs keyed by root article id, shared by all instances. fillList adds an entry and
   * exported removes it when the list is empty. Lookups depend on UuidWrapper's equals and
   * hashCode.
   */
  private static final Map<UuidWrapper, ThreadDialog> INSTANCE_MAP =
      new HashMap<>();

  ////GEN-BEGIN:variables
  private JButton attachmentButton;
  private JButton commentButton;
  private JButton removeButton;
  private JButton statusChangeButton;
  private JTextArea contentTextArea;
  private JLabel statusLabel;
  private JPanel threadPanel;
  private JPanel articlePanel;
  private JScrollPane contentScrollPane;
  private JScrollPane threadListScrollPane;
  private JSplitPane splitPane;
  private JTextField statusTextField;
  /**
   * Raw JList whose model holds ArticleJListElement objects, and every read here casts elements to
   * that type.
   */
  private JList threadList;
  private JLabel authorNameLabel;
  private JTextField authorNameTextField;
  private JLabel dateLabel;
  private JTextField dateTextField;
  private JLabel remoteAddressLabel;
  private JTextField remoteAddressTextField;
  private JLabel cookieIdLabel;
  private JTextField cookieIdTextField;
  ////GEN-END:variables

  private UuidWrapper rootArticleId;
  /**
   * First attachment summary of the last selected article that had any, read by the attachment
   * button. When a later selection has none or the fetch fails, the button is disabled and this
   * field keeps its older value.
   */
  private AttachmentAbstractWrapper attachmentAbstract;

  /**
   * Builds the components only, so the list stays empty until fillList runs. getInstance does
   * that, which is how the rest of the code obtains dialogs.
   */
  private ThreadDialog(Window owner, UuidWrapper rootArticleId)
      throws HeadlessException {
    super(owner, Message.ThreadDialog.THREAD_DIALOG_TITLE.toString(),
          rootArticleId.toString());
    initComponents();
  }

  /**
   * 選択されているArticleを設定します。
   *
   * @param articleId 設定するArticleのId
   * @throws RemoteException 接続エラーが発生した場合
   */
  public void setSelectedArticle(UuidWrapper articleId)
      throws RemoteException {
    // Linear scan by article id that selects the first matching row. The selection fires the
    // listener, which loads that article's details and attachments. When no row matches, the
    // current selection is left unchanged.
    for (int i = 0; i < threadList.getModel().getSize(); i++) {
      ArticleJListElement a = (ArticleJListElement)threadList.getModel()
          .getElementAt(i);
      if (a.getArticle().getId().equals(articleId)) {
        threadList.setSelectedIndex(i);
        break;
      }
    }
  }

  /**
   * Replaces the whole list model with a freshly fetched thread, which clears the selection, so
   * callers that need a row selected select it afterwards. rootArticleId is assigned before the
   * remote call, while the map entry and the model change only after the fetch succeeds.
   */
  private void fillList(UuidWrapper rootArticleId) throws RemoteException {
    this.rootArticleId = rootArticleId;
    DefaultListModel model = new DefaultListModel<>();
    for (ArticleWrapper a : App.getStub().getThread(rootArticleId)) {
      model.addElement(new ArticleJListElement(a));
    }
    // Registration happens on each successful fill rather than in the constructor, so a dialog
    // enters the map only once its thread has loaded.
    INSTANCE_MAP.put(rootArticleId, this);
    threadList.setModel(model);
  }

  /**
   * インスタンスを取得します。
   *
   * @param rootArticleId このインスタンスに表示される根記事のID
   * @return インスタンス
   * @throws RemoteException 接続エラーが発生した場合
   */
  public static ThreadDialog getInstance(UuidWrapper rootArticleId)
      throws RemoteException {
    ThreadDialog dialog;
    // Reuses the open dialog for this root, or creates one owned by RootFrame.INSTANCE. In both
    // cases its list is reloaded from the server, so a reused dialog shows current data and a new
    // one is added to the map by that reload.
    if (INSTANCE_MAP.containsKey(rootArticleId)) {
      dialog = INSTANCE_MAP.get(rootArticleId);
    } else {
      dialog = new ThreadDialog(RootFrame.INSTANCE, rootArticleId);
    }

    dialog.fillList(rootArticleId);

    return dialog;
  }

  /**
   * Standalone preview that builds a dialog for a fixed id without calling fillList. Only the
   * empty layout appears, and no stub call is made.
   */
  public static void main(String[] args) {
    UuidWrapper uuid = new UuidWrapper(false, 0, 1234);
    ThreadDialog dialog = new ThreadDialog(null, uuid);
    dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    dialog.setVisible(true);
  }

  /**
   * The index comes from locationToIndex, which gives the row nearest the click. Row 0 is treated
   * as the thread's head, and a double-click there opens the referenced thread with this article
   * selected. Other rows open only if their status passes Utils.isRoot, showing the thread rooted
   * at Utils.getRootId with the clicked article selected.
   */
  private void threadListDoubleClicked(int index) {
    ArticleJListElement listElement =
        (ArticleJListElement)threadList.getModel().getElementAt(index);
    ArticleWrapper a = listElement.getArticle();

    if (index == 0) {
      // 引用記事があるなら引用記事にたどる
      if (! a.getReferenceArticleId().isEmpty()) {
        showThread(a.getReferenceArticleId(), a.getId());
      }
      return;
    }

    if (! Utils.isRoot(a.getStatus())) {
      return;
    }
    showThread(Utils.getRootId(a), a.getId());
  }


  /**
   * Gets the dialog for rootArticleId through getInstance, which reloads it, then selects
   * currentArticleId there and shows it. When rootArticleId is this dialog's own root, the same
   * window is refreshed in place. A connection failure shows the error message and nothing is
   * shown.
   */
  private void showThread(UuidWrapper rootArticleId,
                          UuidWrapper currentArticleId) {
    try {
      ThreadDialog dialog = ThreadDialog.getInstance(rootArticleId);
      dialog.setSelectedArticle(currentArticleId);
      dialog.setVisible(true);
    } catch (RemoteException e) {
      Message.showConnectionError(ThreadDialog.this);
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    splitPane = new JSplitPane();
    threadPanel = new JPanel();
    contentScrollPane = new JScrollPane();
    threadList = new JList<>();
    commentButton = new JButton();
    removeButton = new JButton();
    statusChangeButton = new JButton();
    statusTextField = new JTextField();
    statusTextField.setEditable(false);
    statusLabel = new JLabel();
    articlePanel = new JPanel();
    threadListScrollPane = new JScrollPane();
    authorNameTextField = new JTextField();
    authorNameLabel = new JLabel();
    dateTextField = new JTextField();
    dateLabel = new JLabel();
    remoteAddressTextField = new JTextField();
    remoteAddressLabel = new JLabel();
    cookieIdTextField = new JTextField();
    cookieIdLabel = new JLabel();
    contentTextArea = new JTextArea();
    contentTextArea.setEditable(false);

    // Keeps the list side at least 225 by 300 pixels when the split divider is moved.
    threadPanel.setMinimumSize(new Dimension(225, 300));
    // Starts empty and is set only when a selected article has attachments.
    attachmentAbstract = null;
    attachmentButton = new JButton();
    // Opens a new AttachmentDialog for the stored summary on each press. The button starts
    // disabled, so this runs only after a selection with attachments.
    attachmentButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        AttachmentDialog dialog = new AttachmentDialog(ThreadDialog.this);
        dialog.setAttachment(attachmentAbstract);
        dialog.setLocationRelativeTo(ThreadDialog.this);
        dialog.setVisible(true);
      }
    });
    attachmentButton.setEnabled(false);

    threadList.setCellRenderer(new TwoLineListCellRenderer());
    // Single-interval selection lets several adjacent rows be dragged together. getSelectedIndex
    // in the button handlers returns only the lowest selected row.
    threadList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    threadList.setDragEnabled(true);
    // DropMode.ON makes each drop land on one existing row rather than between rows.
    threadList.setDropMode(DropMode.ON);
    // Registers this dialog as the handler's ListElement.ExportCallback, whose exported() method
    // is defined at the end of this class.
    threadList.setTransferHandler(
        new ListElement.ElementTransferHandler(LOCAL_FLAVORS[ 0 ], LOCAL_FLAVORS, this));
    threadList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent lse) {
        // Index -1 means the selection was cleared, for example when fillList installs a new
        // model. The detail fields then keep the previous article's values.
        int selected = threadList.getSelectedIndex();
        if (selected == - 1) {
          return;
        }

        // Row 0 cannot be removed, so the remove button is enabled only for rows 1 and above.
        removeButton.setEnabled(selected > 0);
        ArticleJListElement listElement =
            (ArticleJListElement)threadList.getModel().
                getElementAt(selected);
        ArticleWrapper a = listElement.getArticle();

        contentTextArea.setText(listElement.getContent());
        statusTextField.setText(StatusLocalizer.convert(a.getStatus()));
        authorNameTextField.setText(a.getAuthorName());
        dateTextField.setText(Utils.FULL_DATE_FORMAT.format(
            a.getDate().getTime()));
        remoteAddressTextField.setText(a.getRemoteAddress());
        cookieIdTextField.setText(a.getCookieId());

        AttachmentAbstractWrapper[] attachments;
        // Attachments are fetched from the server on every selection change. A connection failure
        // disables the button before returning, after the text fields have already been updated.
        try {
          attachments = App.getStub().getAttachmentAbstract(
              listElement.getArticle().getId());
        } catch (RemoteException e) {
          Message.showConnectionError(ThreadDialog.this);
          attachmentButton.setEnabled(false);
          return;
        }
        if (attachments.length == 0) {
          attachmentButton.setEnabled(false);
        } else {
          attachmentButton.setEnabled(true);
          // Only the first attachment summary is kept, even when the article has several.
          attachmentAbstract = attachments[0];
        }
      }
    });
    threadList.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Only a click count of 2 navigates. The first click of the pair has already changed the
        // selection through the listener above.
        if (e.getClickCount() == 2) {
          threadListDoubleClicked(
              threadList.locationToIndex(e.getPoint()));
        }
      }
    });
    threadListScrollPane.setViewportView(threadList);

    commentButton.setText(
        Message.ThreadDialog.COMMENT_BUTTON_TEXT.toString());
    // Opens the comment dialog for this thread's root, then reloads the list as soon as setVisible
    // returns.
    commentButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent ae) {
        CommentDialog dialog =
            new CommentDialog(ThreadDialog.this, rootArticleId);
        dialog.setLocationRelativeTo(ThreadDialog.this);
        dialog.setVisible(true);
        try {
          fillList(rootArticleId);
          // Selects the last row, size - 1, for example row 4 of a five-article thread; on an
          // empty list the value is -1.
          threadList.setSelectedIndex(threadList.getModel().getSize() - 1);
        } catch (RemoteException e) {
          Message.showConnectionError(ThreadDialog.this);
        }
        // Makes this dialog visible again after the comment step, whether or not the reload
        // succeeded.
        ThreadDialog.this.setVisible(true);
      }
    });

    removeButton.setText(Message.ThreadDialog.REMOVE_BUTTON_TEXT.toString());
    removeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent ae) {
        int selected = threadList.getSelectedIndex();
        // The non-short-circuit | gives the same result as || for two booleans, so no selection
        // and row 0 both do nothing.
        if (selected == - 1 | selected == 0) {
          return;
        }
        ArticleJListElement listElement =
            (ArticleJListElement)threadList.getModel().
                getElementAt(selected);
        ArticleWrapper a = listElement.getArticle();

        int r = JOptionPane.showConfirmDialog(ThreadDialog.this,
                                              Message.ThreadDialog.CONFIRM_REMOVE_ARTICLE_MESSAGE.toString(),
                                              Message.ThreadDialog.CONFIRM_REMOVE_ARTICLE_TITLE.toString(),
                                              JOptionPane.OK_CANCEL_OPTION);
        if (r != JOptionPane.OK_OPTION) {
          return;
        }

        // An article whose status passes Utils.isOpen needs a second confirmation. Cancelling or
        // closing either prompt returns a value other than OK_OPTION and stops the removal.
        if (Utils.isOpen(a.getStatus())) {
          r = JOptionPane.showConfirmDialog(ThreadDialog.this,
                                            Message.ThreadDialog.CAUTION_REMOVE_MESSAGE.toString(),
                                            Message.ThreadDialog.CAUTION_REMOVE_TITLE.toString(),
                                            JOptionPane.OK_CANCEL_OPTION);
          if (r != JOptionPane.OK_OPTION) {
            return;
          }
        }

        try {
          App.getStub().removeArticle(a.getId());
          // await is called between the removal request and the reload, as in the other
          // server-changing actions here.
          App.getStub().await();
          // Passing the root id twice makes getInstance find this same dialog in the map, refresh
          // it and select the root row.
          showThread(rootArticleId, rootArticleId);
        } catch (RemoteException e) {
          Message.showConnectionError(ThreadDialog.this);
        }
      }
    });

    statusChangeButton.setText(
        Message.ThreadDialog.STATUS_CHANGE_BUTTON_TEXT.toString());
    statusChangeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent ae) {
        int selected = threadList.getSelectedIndex();
        if (selected == - 1) {
          return;
        }

        ArticleJListElement listElement =
            (ArticleJListElement)threadList.getModel().
                getElementAt(selected);
        ArticleWrapper a = listElement.getArticle();

        boolean hasChild = false;
        try {
          // hasChild is true when getThread for this article returns more than one article, for
          // example the article plus one reply gives length 2. It is passed to StatusChangeDialog
          // together with whether the article has a reference.
          if (App.getStub().getThread(a.getId()).length > 1) {
            hasChild = true;
          }
        } catch (RemoteException e) {
          Message.showConnectionError(ThreadDialog.this);
          return;
        }
        StatusChangeDialog dialog = new StatusChangeDialog(
            ThreadDialog.this, ! a.getReferenceArticleId().isEmpty(), hasChild);
        dialog.setVisible(true);
        if (! dialog.isOK()) {
          return;
        }
        try {
          Status s = dialog.getSelectedStatus();
          // The new status is written into the ArticleWrapper held by the list element itself,
          // before any server call.
          a.setStatus(s);
          // When the dialog asks to isolate the parent, the reference is replaced by a UuidWrapper
          // flagged empty and the whole article is sent with setArticle. Otherwise only
          // Utils.setArticleStatus reaches the server.
          if (dialog.isolateParent()) {
            UuidWrapper id = new UuidWrapper();
            id.setEmpty(true);
            a.setReferenceArticleId(id);
            App.getStub().setArticle(a);
          }
          Utils.setArticleStatus(a.getId(), s);
          App.getStub().await();
          statusTextField.setText(
              StatusLocalizer.convert(dialog.getSelectedStatus()));
          // リストを再構築
          fillList(rootArticleId);
          // Shows the thread under the article's root from Utils.getRootId, which may be another
          // dialog when that root differs from this dialog's root.
          showThread(Utils.getRootId(a), a.getId());
        } catch (RemoteException e) {
          Message.showConnectionError(ThreadDialog.this);
        }
      }
    });

    statusLabel.setLabelFor(statusTextField);
    statusLabel.setText(
        Message.ThreadDialog.STATUS_LABEL.toString());

    authorNameLabel.setText(
        Message.ThreadDialog.AUTHOR_NAME_LABEL.toString());

    authorNameTextField.setEditable(false);

    dateLabel.setText(Message.ThreadDialog.POST_DATE_LABEL.toString());

    dateTextField.setEditable(false);

    remoteAddressLabel.setText(
        Message.ThreadDialog.REMOTE_ADDRESS_LABEL.toString());

    remoteAddressTextField.setEditable(false);

    cookieIdLabel.setText(
        Message.ThreadDialog.COOKIE_ID_LABEL.toString());

    cookieIdTextField.setEditable(false);

    // Left panel: the list takes the extra height, with the status row below it and the
    // right-aligned remove and comment buttons under that.
    GroupLayout threadPanelLayout = new GroupLayout(threadPanel);
    threadPanel.setLayout(threadPanelLayout);
    threadPanelLayout
        .setHorizontalGroup(threadPanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING,
                      threadPanelLayout.createSequentialGroup()
                          .addContainerGap()
                          .addComponent(removeButton)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(commentButton))
            .addGroup(GroupLayout.Alignment.TRAILING,
                      threadPanelLayout.createSequentialGroup()
                          .addGap(5, 5, 5)
                          .addComponent(statusLabel)
                          .addPreferredGap(
                              LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(statusTextField,
                                        GroupLayout.PREFERRED_SIZE, 80,
                                        GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(statusChangeButton)
                          .addContainerGap())
            .addComponent(threadListScrollPane, GroupLayout.Alignment.TRAILING,
                          GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
        );
    threadPanelLayout
        .setVerticalGroup(threadPanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING,
                      threadPanelLayout.createSequentialGroup()
                          .addComponent(threadListScrollPane,
                                        GroupLayout.DEFAULT_SIZE, 336,
                                        Short.MAX_VALUE)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addGroup(threadPanelLayout
                              .createParallelGroup(
                                  GroupLayout.Alignment.BASELINE)
                              .addComponent(statusChangeButton)
                              .addComponent(statusTextField,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE)
                              .addComponent(statusLabel))
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addGroup(threadPanelLayout
                              .createParallelGroup(
                                  GroupLayout.Alignment.BASELINE)
                              .addComponent(commentButton)
                              .addComponent(removeButton)))
        );

    splitPane.setLeftComponent(threadPanel);

    contentTextArea.setColumns(20);
    contentTextArea.setRows(5);
    contentTextArea.setLineWrap(true);
    contentScrollPane.setViewportView(contentTextArea);

    attachmentButton.setText(
        Message.ThreadDialog.ATTACHMENT_BUTTON_TEXT.toString());

    // Right panel: four label and field rows, then the content area, which takes the extra height,
    // then the attachment button.
    GroupLayout articlePanelLayout = new GroupLayout(articlePanel);
    articlePanel.setLayout(articlePanelLayout);
    articlePanelLayout
        .setHorizontalGroup(articlePanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(articlePanelLayout.createSequentialGroup()
                          .addComponent(authorNameLabel)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(authorNameTextField,
                                        GroupLayout.DEFAULT_SIZE, 223,
                                        Short.MAX_VALUE))
            .addGroup(articlePanelLayout.createSequentialGroup()
                          .addComponent(dateLabel)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(dateTextField,
                                        GroupLayout.DEFAULT_SIZE, 199,
                                        Short.MAX_VALUE))
            .addGroup(articlePanelLayout.createSequentialGroup()
                          .addComponent(remoteAddressLabel)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(remoteAddressTextField,
                                        GroupLayout.DEFAULT_SIZE, 199,
                                        Short.MAX_VALUE))
            .addGroup(articlePanelLayout.createSequentialGroup()
                          .addComponent(cookieIdLabel)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(cookieIdTextField,
                                        GroupLayout.DEFAULT_SIZE, 199,
                                        Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING,
                      articlePanelLayout.createSequentialGroup()
                          .addContainerGap(104, Short.MAX_VALUE)
                          .addComponent(attachmentButton)
                          .addGap(85, 85, 85))
            .addComponent(contentScrollPane, GroupLayout.DEFAULT_SIZE, 264,
                          Short.MAX_VALUE)
        );
    articlePanelLayout
        .setVerticalGroup(articlePanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(articlePanelLayout.createSequentialGroup()
                          .addGroup(articlePanelLayout
                              .createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(authorNameLabel)
                              .addComponent(authorNameTextField,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE))
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addGroup(articlePanelLayout
                              .createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(dateLabel)
                              .addComponent(dateTextField,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE))
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addGroup(articlePanelLayout
                              .createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(remoteAddressLabel)
                              .addComponent(remoteAddressTextField,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE))
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addGroup(articlePanelLayout
                              .createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(cookieIdLabel)
                              .addComponent(cookieIdTextField,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE))
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(contentScrollPane,
                                        GroupLayout.DEFAULT_SIZE, 285,
                                        Short.MAX_VALUE)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(attachmentButton)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
        );

    splitPane.setRightComponent(articlePanel);

    // The split pane fills the whole content pane, with a preferred size of 471 by 389.
    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout
        .setHorizontalGroup(layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane, GroupLayout.Alignment.TRAILING,
                          GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
        );
    layout
        .setVerticalGroup(layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 389,
                          Short.MAX_VALUE)
        );

    // pack sizes the dialog from the preferred sizes set above.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * List row that wraps one ArticleWrapper and carries the drag-and-drop rules. As an inner class,
   * it reads the enclosing dialog's rootArticleId and calls that dialog's fillList.
   */
  private class ArticleJListElement implements ListElement {

    private ArticleWrapper article;

    public ArticleJListElement(ArticleWrapper article) {
      this.article = article;
    }

    public String getContent() {
      return this.article.getContent();
    }

    public ArticleWrapper getArticle() {
      return this.article;
    }

    public void setArticle(ArticleWrapper article) {
      this.article = article;
    }

    /**
     * One-line form of the content in which each line feed becomes a slash, so "a\nb" gives "a/b".
     */
    public String toString() {
      return this.article.getContent().replaceAll("\n", "/");
    }

    /**
     * A row accepts a drop only when its own status passes Utils.isRoot. It refuses when any
     * dragged element is the row itself. It also refuses when the row has no reference and a
     * dragged article already references it, the case that drop() treats as an error. Every other
     * case is accepted.
     */
    public boolean isDropTarget(ListElement[] dragged) {
      if (! Utils.isRoot(article.getStatus())) {
        return false;
      }

      for (ListElement le : dragged) {
        ArticleJListElement element = (ArticleJListElement)le;
        if (article.getId().equals(element.getArticle().getId())) {
          return false;
        }
        if (article.getReferenceArticleId().isEmpty() &&
            article.getId().equals(element.getArticle().getReferenceArticleId())) {
          return false;
        }
      }

      return true;
    }

    /**
     * The copy wraps the same ArticleWrapper object, so changes made through either element reach
     * the other.
     */
    public ListElement copy() {
      return new ArticleJListElement(this.article);
    }

    /**
     * For each dragged article, the new reference depends on the target row. Dropped on this
     * dialog's root, an article already replying to the root moves up to the root's own reference,
     * and any other article becomes a reply to the root. Dropped on another row, it becomes a
     * reply to that row. Example: root R references P; X referencing R goes to P, while Y
     * referencing Q goes to R.
     */
    public int drop(ListElement[] dragged) {
      for (ListElement le : dragged) {
        ArticleJListElement element = (ArticleJListElement)le;
        ArticleWrapper draggedArticle = element.article;
        if (rootArticleId.equals(article.getId())) {
          if (article.getId().equals(draggedArticle.getReferenceArticleId())) {
            // isDropTarget refuses this case, so reaching it means the two methods disagree.
            if (article.getReferenceArticleId().isEmpty()) {
              throw new IllegalStateException("isDropTarget() has bug?");
            }
            draggedArticle.setReferenceArticleId(
                article.getReferenceArticleId());
          } else {
            draggedArticle.setReferenceArticleId(article.getId());
          }
        } else {
          draggedArticle.setReferenceArticleId(article.getId());
        }
        // A failed update shows the error with no parent window and the loop goes on with the next
        // article, so some articles may be moved and others not.
        try {
          App.getStub().setArticle(draggedArticle);
        } catch (RemoteException e) {
          Message.showConnectionError(null);
        }
      }

      // One await and one reload follow all updates, and the list is rebuilt even when some
      // updates failed.
      try {
        App.getStub().await();
        fillList(rootArticleId);
      } catch (RemoteException e) {
        Message.showConnectionError(ThreadDialog.this);
      }

      // Reports a move to the transfer handler.
      return TransferHandler.MOVE;
    }
  }

  /**
   * ListElement.ExportCallback hook. The model size is read before any reload; with no rows, the
   * dialog leaves the map and is disposed, and otherwise its list is reloaded from the server.
   */
  public void exported() {
    if (threadList.getModel().getSize() == 0) {
      INSTANCE_MAP.remove(rootArticleId);
      dispose();
    } else {
      try {
        fillList(rootArticleId);
      } catch (RemoteException e) {
        Message.showConnectionError(ThreadDialog.this);
      }
    }
  }
}
