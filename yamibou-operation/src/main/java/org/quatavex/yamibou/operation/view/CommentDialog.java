/*
 * A modal reply form for the thread whose first article is rootArticleId. The user picks one of
 * five statuses, optionally picks a file through JnlpFileChooser, and saves. Saving maps the
 * choice to a thread status and a comment status, then gets credentials from App or a LoginDialog.
 * It then posts the reply, uploads the file, updates the thread, clears the thread's tasks, and
 * stores the credentials before closing. postedResult and attachment carry state between save
 * attempts, so a retry after a remote or I/O error skips the post and the upload that already
 * succeeded.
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
	private JRadioButton confidentialRadioButton;
	private JRadioButton summaryRadioButton;
	private JScrollPane contentScrollPane;
	private JButton saveButton;
	private ButtonGroup statusButtonGroup;
	private UuidWrapper rootArticleId;
	/**
	 * The file picked with the attachment button, or null if none was picked or it has already
	 * been uploaded.
	 */
	private FileContents attachment;
	// The reply posted by an earlier save whose later steps failed; a new save resumes after it.
	private PostResult postedResult;

	/**
	 * rootArticleId is the thread's first article: the reply is posted under it, and its status
	 * may be changed on save.
	 */
	public CommentDialog(Window owner, UuidWrapper rootArticleId) throws HeadlessException {
		super(owner);
		this.rootArticleId = rootArticleId;
		initComponents();
	}

	/**
	 * Shared by the file chooser and the upload step, since both report unreadable attachments as
	 * IOException.
	 */
	private void messageOpenFault() {
		JOptionPane.showMessageDialog(this, Message.CommentDialog.OPEN_FAULT_MESSAGE.toString(),
				Message.Common.ERROR_TITLE.toString(), JOptionPane.ERROR_MESSAGE);
	}

	private void initComponents() {
		// Application modality keeps other windows of the application blocked until this dialog is
		// disposed.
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
		confidentialRadioButton = new JRadioButton();
		summaryRadioButton = new JRadioButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		attachmentButton.setText(Message.CommentDialog.ATTACHMENT_BUTTON_TEXT.toString());
		attachmentButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				final JnlpFileChooser fc = new JnlpFileChooser();
				try {
					// A cancelled chooser returns false and leaves any earlier attachment and its
					// shown name in place.
					if (fc.showOpenDialog()) {
						attachment = fc.getSelectedFile();
						attachmentNameTextField.setText(attachment.getName());
					}
				} catch (IOException e) {
					messageOpenFault();
				}
			}
		});

		// Read-only so the shown name always comes from the chooser and matches attachment.
		attachmentNameTextField.setEditable(false);

		contentTextArea.setLineWrap(true);
		contentTextArea.setColumns(20);
		contentTextArea.setRows(5);
		contentScrollPane.setViewportView(contentTextArea);

		// Shared by all five radio buttons. Swing gives the user no way to clear a ButtonGroup
		// selection, so once enabled, save stays enabled.
		final ActionListener saveEnableAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				saveButton.setEnabled(true);
			}
		};

		statusButtonGroup.add(confidentialRadioButton);
		confidentialRadioButton.setText(StatusLocalizer.convert(Status.CONFIDENTIAL));
		confidentialRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		confidentialRadioButton.setMargin(new Insets(0, 0, 0, 0));
		confidentialRadioButton.addActionListener(saveEnableAction);

		statusButtonGroup.add(summaryRadioButton);
		summaryRadioButton.setText(StatusLocalizer.convert(Status.SUMMARY));
		summaryRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		summaryRadioButton.setMargin(new Insets(0, 0, 0, 0));
		summaryRadioButton.addActionListener(saveEnableAction);

		statusButtonGroup.add(resolvedRadioButton);
		resolvedRadioButton.setText(StatusLocalizer.convert(Status.RESOLVED));
		resolvedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		resolvedRadioButton.setMargin(new Insets(0, 0, 0, 0));
		resolvedRadioButton.addActionListener(saveEnableAction);

		statusButtonGroup.add(rejectedRadioButton);
		rejectedRadioButton.setText(StatusLocalizer.convert(Status.REJECTED));
		rejectedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rejectedRadioButton.setMargin(new Insets(0, 0, 0, 0));
		rejectedRadioButton.addActionListener(saveEnableAction);

		statusButtonGroup.add(acceptedRadioButton);
		acceptedRadioButton.setText(StatusLocalizer.convert(Status.ACCEPTED));
		acceptedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		acceptedRadioButton.setMargin(new Insets(0, 0, 0, 0));
		acceptedRadioButton.addActionListener(saveEnableAction);

		cancelButton.setText(Message.Common.CANCEL_BUTTON_TEXT.toString());
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});

		saveButton.setText(Message.CommentDialog.POST_BUTTON_TEXT.toString());
		// Kept disabled until a status is chosen, so a save normally finds one radio button
		// selected.
		saveButton.setEnabled(false);
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Resolved, rejected and accepted post a plain COMMENT and change the thread's
				// status. Confidential and summary post with that status and leave the thread
				// alone (threadStatus null). For example, picking rejected posts a COMMENT, then
				// sets the root article to REJECTED.
				final Status threadStatus;
				final Status commentStatus;
				if (resolvedRadioButton.isSelected()) {
					threadStatus = Status.RESOLVED;
					commentStatus = Status.COMMENT;
				} else if (rejectedRadioButton.isSelected()) {
					threadStatus = Status.REJECTED;
					commentStatus = Status.COMMENT;
				} else if (acceptedRadioButton.isSelected()) {
					threadStatus = Status.ACCEPTED;
					commentStatus = Status.COMMENT;
				} else if (confidentialRadioButton.isSelected()) {
					threadStatus = null;
					commentStatus = Status.CONFIDENTIAL;
				} else if (summaryRadioButton.isSelected()) {
					threadStatus = null;
					commentStatus = Status.SUMMARY;
				} else {
					// No status chosen: nothing is posted.
					return;
				}

				String authorName = App.getAuthorName();
				String password = App.getPassword();
				// With no stored password the user is asked to log in; the name and password are
				// read from the LoginDialog after its setVisible call returns.
				if (password == null) {
					LoginDialog dialog = new LoginDialog();
					dialog.setLocationRelativeTo(CommentDialog.this);
					dialog.setVisible(true);
					password = dialog.getPassword();
					authorName = dialog.getAuthorName();
				}

				PostResult result;
				try {
					// Reusing postedResult keeps a retry from posting the same reply a second
					// time.
					result = postedResult != null ? postedResult : App.getStub().postArticle(rootArticleId,
							authorName, password, commentStatus, contentTextArea.getText());
					// A non-OK result skips every later step; the block after the try treats it as
					// a bad password.
					if (result.getType() == org.quatavex.yamibou.wsstub.Type.OK) {
						// Stored before the upload and status calls, which can throw and send the
						// user back to retry.
						postedResult = result;
						if (attachment != null) {
							// The MIME type is guessed from the file name's extension.
							final String mimeType = new MimetypesFileTypeMap().getContentType(attachment.getName());
							AttachmentTransfer.jnlpUpload(result.getArticleId(), attachment, mimeType);
							// Cleared only after a successful upload, so a retry after a later
							// failure does not upload the file again.
							attachment = null;
						}
						if (threadStatus != null) {
							Utils.setArticleStatus(rootArticleId, threadStatus);
						}
						// The first article returned by getThread counts as the root. Every
						// article's task is removed on the server and from every open
						// TaskListDialog. Only non-root articles still in NEW are moved to
						// COMMENT. For a thread [root, A(NEW), B(CONFIDENTIAL)], A becomes
						// COMMENT, B is unchanged, and the root keeps whatever status was set
						// above.
						boolean isRoot = true;
						for (final ArticleWrapper article : App.getStub().getThread(rootArticleId)) {
							App.getStub().removeArticleTask(article.getId());
							for (final TaskListDialog tld : TaskListDialog.getAllInstance()) {
								tld.removeElement(article.getId());
							}
							if (isRoot) {
								isRoot = false;
							} else {
								if (article.getStatus() == Status.NEW) {
									Utils.setArticleStatus(article.getId(), Status.COMMENT);
								}
							}
						}
						App.getStub().await();
						if (commentStatus == Status.SUMMARY) {
							// A summary reply triggers a reload of the untasked article list.
							UntaskedArticleListDialog.INSTANCE.load();
						}
					}
				} catch (RemoteException e) {
					Message.showConnectionError(CommentDialog.this);
					return;
				} catch (IOException e) {
					messageOpenFault();
					return;
				}

				if (result.getType() == org.quatavex.yamibou.wsstub.Type.OK) {
					// The author name is written only when it differs from the stored one,
					// including when none is stored yet.
					if (App.getAuthorName() == null || !App.getAuthorName().equals(authorName)) {
						App.setAuthorName(authorName);
					}
					App.setPassword(password);
					dispose();
				} else {
					// Clearing the stored password makes the next save open the LoginDialog again;
					// the dialog stays open for another try.
					App.setPassword(null);
					JOptionPane.showMessageDialog(CommentDialog.this, Message.CommentDialog.BAD_PASSWORD_MESSAGE
							.toString(), Message.Common.ERROR_TITLE.toString(), JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		// Rows from top to bottom: the text area, the status radio buttons, the attachment name
		// and button, then save and cancel aligned right.
		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(contentScrollPane, GroupLayout.DEFAULT_SIZE, 404,
														Short.MAX_VALUE)
												.addGroup(
														GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup().addComponent(saveButton)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(cancelButton))
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(acceptedRadioButton)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																				.addGroup(
																						GroupLayout.Alignment.TRAILING,
																						layout.createSequentialGroup()
																								.addGap(17, 17, 17)
																								.addComponent(
																										attachmentNameTextField,
																										GroupLayout.DEFAULT_SIZE,
																										217,
																										Short.MAX_VALUE)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(
																										attachmentButton))
																				.addGroup(
																						layout.createSequentialGroup()
																								.addComponent(
																										rejectedRadioButton)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(
																										resolvedRadioButton)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(
																										confidentialRadioButton)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(
																										summaryRadioButton)))))
								.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(contentScrollPane, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(acceptedRadioButton).addComponent(rejectedRadioButton)
												.addComponent(resolvedRadioButton).addComponent(confidentialRadioButton)
												.addComponent(summaryRadioButton))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(attachmentButton).addComponent(attachmentNameTextField,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(cancelButton).addComponent(saveButton)).addContainerGap()));

		pack();
	}

	/**
	 * Opens the dialog with no owner and a random thread id, only to display the form.
	 */
	public static void main(String args[]) {
		final CommentDialog dialog = new CommentDialog(null, Utils.randomUUIDWrapper());
		dialog.setVisible(true);
	}
}
