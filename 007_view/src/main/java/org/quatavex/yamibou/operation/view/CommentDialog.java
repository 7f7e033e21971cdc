/*
 * Modal dialog that posts a reply under a root article and, in the same save, sets the root's
 * status, uploads an optional attachment to the new reply and clears the whole thread's tasks.
 * Tasks are removed on the server and from every cached TaskListDialog, and replies that are still
 * new become comments. The save handler takes credentials from App, or from a LoginDialog when no
 * password is stored, and writes them back to App only after the server answers OK. The posted
 * reply is kept in postedResult, so pressing save again after a connection or file failure resumes
 * after the post instead of posting a second reply.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.Dialog;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.activation.MimetypesFileTypeMap;
import javax.jnlp.FileContents;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.PostResult;
import org.quatavex.yamibou.wsstub.Status;
import org.quatavex.yamibou.wsstub.UuidWrapper;

public class CommentDialog extends JDialog {

    private JButton attachmentButton;
    private JTextField attachmentNameTextField;
    private JButton cancelButton;
    private JTextArea contentTextArea;
    private JRadioButton resolvedRadioButton;
    private JRadioButton rejectedRadioButton;
    private JRadioButton acceptedRadioButton;
    private JScrollPane contentScrollPane;
    private JButton saveButton;
    private javax.swing.ButtonGroup statusButtonGroup;
    private JCheckBox confidentialCheckBox;
    /**
     * The article the reply is posted under, whose status the chosen radio button sets and whose
     * thread is cleared of tasks.
     */
    private UuidWrapper rootArticleId;
    /**
     * File to upload with the comment, or null until one is chosen and again once it is uploaded.
     */
    private FileContents attachment;
    /**
     * Reply posted by an earlier save whose later steps failed, so a new save resumes after it.
     */
    private PostResult postedResult;

    /**
     * The owner may be null, as main shows.
     */
    public CommentDialog(Window owner, UuidWrapper rootArticleId)
            throws HeadlessException {
        super(owner);
        this.rootArticleId = rootArticleId;
        initComponents();
    }

    /**
     * Used both when the chooser fails and when the save handler catches an IOException; in each
     * case the dialog stays open.
     */
    private void messageOpenFault() {
        JOptionPane.showMessageDialog(CommentDialog.this,
                Message.CommentDialog.OPEN_FAULT_MESSAGE.toString(),
                Message.Common.ERROR_TITLE.toString(),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Builds the components, wires their listeners and lays them out; the save button starts
     * disabled and is enabled by whichever status radio button the user picks first.
     */
    private void initComponents() {
        // Application-modal, so a caller's setVisible(true) returns only after the dialog is
        // disposed by cancel, window close or a successful save.
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setTitle(Message.CommentDialog.COMMENT_DIALOG_TITLE.toString());
        setLocationByPlatform(true);
        statusButtonGroup = new ButtonGroup();
        attachmentButton = new JButton();
        attachmentNameTextField = new JTextField();
        contentScrollPane = new JScrollPane();
        contentTextArea = new JTextArea();
        resolvedRadioButton = new JRadioButton();
        rejectedRadioButton = new JRadioButton();
        acceptedRadioButton = new JRadioButton();
        cancelButton = new JButton();
        saveButton = new JButton();
        confidentialCheckBox = new JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        attachmentButton.setText(Message.CommentDialog.ATTACHMENT_BUTTON_TEXT.toString());
        attachmentButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                JnlpFileChooser fc = new JnlpFileChooser();
                try {
                    // Cancelling the chooser leaves any earlier attachment in place.
                    if (fc.showOpenDialog()) {
                        attachment = fc.getSelectedFile();
                        attachmentNameTextField.setText(attachment.getName());
                    }
                } catch (IOException e) {
                    messageOpenFault();
                }
            }
        });

        // Read-only, so the attachment can be set only through the chooser button and the user
        // cannot clear it.
        attachmentNameTextField.setEditable(false);

        contentTextArea.setLineWrap(true);
        contentTextArea.setColumns(20);
        contentTextArea.setRows(5);
        contentScrollPane.setViewportView(contentTextArea);

        // Not in the status group: it only decides whether the reply is posted as CONFIDENTIAL or
        // as COMMENT, independent of the root status.
        confidentialCheckBox.setText(StatusLocalizer.convert(Status.CONFIDENTIAL));
        confidentialCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        confidentialCheckBox.setMargin(new Insets(0, 0, 0, 0));

        // The three status buttons share one group, so at most one is selected; each listener only
        // enables save.
        statusButtonGroup.add(resolvedRadioButton);
        resolvedRadioButton.setText(StatusLocalizer.convert(Status.RESOLVED));
        resolvedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        resolvedRadioButton.setMargin(new Insets(0, 0, 0, 0));
        resolvedRadioButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                saveButton.setEnabled(true);
            }
        });

        statusButtonGroup.add(rejectedRadioButton);
        rejectedRadioButton.setText(StatusLocalizer.convert(Status.REJECTED));
        rejectedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rejectedRadioButton.setMargin(new Insets(0, 0, 0, 0));
        rejectedRadioButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                saveButton.setEnabled(true);
            }
        });

        statusButtonGroup.add(acceptedRadioButton);
        acceptedRadioButton.setText(StatusLocalizer.convert(Status.ACCEPTED));
        acceptedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        acceptedRadioButton.setMargin(new Insets(0, 0, 0, 0));
        acceptedRadioButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                saveButton.setEnabled(true);
            }
        });

        cancelButton.setText(Message.Common.CANCEL_BUTTON_TEXT.toString());
        cancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                dispose();
            }
        });

        saveButton.setText(Message.CommentDialog.POST_BUTTON_TEXT.toString());
        // Disabled until a status is picked, because a save must set a status on the root article.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                Status status;
                if (resolvedRadioButton.isSelected()) {
                    status = Status.RESOLVED;
                } else if (rejectedRadioButton.isSelected()) {
                    status = Status.REJECTED;
                } else if (acceptedRadioButton.isSelected()) {
                    status = Status.ACCEPTED;
                } else {
                    // Guard for the case of no selected status; nothing is posted and the dialog
                    // stays open.
                    return;
                }

                String authorName;
                String password;
                authorName = App.getAuthorName();
                password = App.getPassword();
                // With no stored password, LoginDialog supplies both values for this attempt,
                // replacing the author name read from App.
                if (password == null) {
                    LoginDialog dialog = new LoginDialog();
                    dialog.setLocationRelativeTo(CommentDialog.this);
                    dialog.setVisible(true);

                    password = dialog.getPassword();
                    authorName = dialog.getAuthorName();
                }

                PostResult result;
                Status commentStatus = Status.COMMENT;
                if (confidentialCheckBox.isSelected()) {
                    commentStatus = Status.CONFIDENTIAL;
                }
                try {
                    // A reply posted by an earlier attempt is reused, so a retry after an
                    // exception below does not post twice; a non-OK result is never stored in
                    // postedResult, so the next attempt posts again.
                    result = postedResult != null ? postedResult : App.getStub().postArticle(rootArticleId,
                            authorName, password, commentStatus, contentTextArea.getText());
                    if (result.getType() == org.quatavex.yamibou.wsstub.Type.OK) {
                        // Stored before the upload and thread steps, which can throw.
                        postedResult = result;
                        if (attachment != null) {
                            // The MIME type is guessed from the file name's extension;
                            // MimetypesFileTypeMap returns its default type for unknown names.
                            String mimeType
                                    = new MimetypesFileTypeMap()
                                    .getContentType(attachment.getName());
                            AttachmentTransfer.jnlpUpload(
                                    result.getArticleId(), attachment, mimeType);
                            // Cleared only after the upload returns, so a failed upload is retried
                            // against the same reply on the next save.
                            attachment = null;
                        }
                        org.quatavex.yamibou.operation.view.Utils
                                .setArticleStatus(rootArticleId, status);
                        boolean isRoot = true;
                        // For each article in the thread, its task is removed on the server and
                        // its row is dropped from every cached task list dialog; the first article
                        // returned is treated as the root.
                        for (ArticleWrapper article : App.getStub().getThread(rootArticleId)) {
                            App.getStub().removeArticleTask(article.getId());

                            for (TaskListDialog tld
                                    : TaskListDialog.getAllInstance()) {
                                tld.removeElement(article.getId());
                            }

                            // Replies other than the root that are still new become comments
                            if (isRoot) {
                                isRoot = false;
                            } else {
                                if (article.getStatus() == Status.NEW) {
                                    org.quatavex.yamibou.operation.view.Utils.setArticleStatus(
                                            article.getId(), Status.COMMENT);
                                }
                            }
                        }

                        App.getStub().await();
                    }
                } catch (RemoteException e) {
                    // On a RemoteException or IOException the dialog stays open with the user's
                    // input and App's credentials unchanged, and postedResult lets the next save
                    // resume.
                    Message.showConnectionError(CommentDialog.this);
                    return;
                } catch (IOException e) {
                    messageOpenFault();
                    return;
                }

                // Reached only without an exception. An OK answer stores the credentials and
                // closes the dialog; any other answer is taken as a bad password, and clearing the
                // stored password makes the next save show LoginDialog.
                if (result.getType() == org.quatavex.yamibou.wsstub.Type.OK) {
                    // The author name is written only when it differs from the stored one.
                    if ((App.getAuthorName() == null)
                            || (!App.getAuthorName().equals(authorName))) {
                        App.setAuthorName(authorName);
                    }
                    App.setPassword(password);
                    dispose();
                } else {
                    App.setPassword(null);
                    JOptionPane.showMessageDialog(CommentDialog.this,
                            Message.CommentDialog.BAD_PASSWORD_MESSAGE.toString(),
                            Message.Common.ERROR_TITLE.toString(),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton))
                .addGroup(layout.createSequentialGroup()
                .addComponent(acceptedRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(attachmentNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(attachmentButton))
                .addGroup(layout.createSequentialGroup()
                .addComponent(rejectedRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resolvedRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(confidentialCheckBox)))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contentScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(acceptedRadioButton)
                .addComponent(rejectedRadioButton)
                .addComponent(resolvedRadioButton)
                .addComponent(confidentialCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(attachmentButton)
                .addComponent(attachmentNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cancelButton)
                .addComponent(saveButton))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Opens the dialog on its own, with no owner and a random root id.
     */
    public static void main(String args[]) {
        CommentDialog dialog = new CommentDialog(null, Utils.randomUUIDWrapper());
        dialog.setVisible(true);
    }
}
