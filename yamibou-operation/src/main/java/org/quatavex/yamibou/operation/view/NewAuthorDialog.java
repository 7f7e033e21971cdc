package org.quatavex.yamibou.operation.view;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.quatavex.yamibou.operation.App;

/**
 * 投稿者を作成するダイアログ. モーダル.
 */
@SuppressWarnings("serial")
public class NewAuthorDialog extends JDialog {

	private JLabel authorNameLabel;
	private JTextField authorNameTextField;
	private JLabel passwordLabel;
	private JPasswordField passwordField;
	private JLabel confirmPasswordLabel;
	private JPasswordField confirmPasswordField;
	private JButton okButton;
	private JButton cancelButton;

	public NewAuthorDialog(Window owner) {
		super(owner, Message.NewAuthorDialog.NEW_AUTHOR_DIALOG_TITLE.toString());
		initComponents();
		setLocationRelativeTo(owner);
	}

	/**
	 * 確認用パスワードが一致し, サーバーが名前を受け付けたときだけ閉じる.
	 */
	private void create() {
		if (!Arrays.equals(passwordField.getPassword(), confirmPasswordField.getPassword())) {
			showError(Message.NewAuthorDialog.CONFIRM_PASSWORD_NOT_SAME.toString());
			return;
		}
		try {
			if (!App.getStub().createAuthor(authorNameTextField.getText(),
					new String(passwordField.getPassword()))) {
				showError(Message.NewAuthorDialog.AUTHOR_NAME_ALREAYD_USED.toString());
				return;
			}
		} catch (RemoteException e) {
			Message.showConnectionError(this);
			return;
		}
		dispose();
	}

	private void showError(String message) {
		JOptionPane.showMessageDialog(this, message, Message.Common.ERROR_TITLE.toString(),
				JOptionPane.ERROR_MESSAGE);
	}

	private void initComponents() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);

		authorNameLabel = new JLabel(Message.NewAuthorDialog.AUTHOR_NAME_LABEL.toString());
		authorNameTextField = new JTextField(20);
		passwordLabel = new JLabel(Message.NewAuthorDialog.PASSWORD_LABEL.toString());
		passwordField = new JPasswordField();
		confirmPasswordLabel = new JLabel(Message.NewAuthorDialog.CONFIRM_PASSWORD_LABEL.toString());
		confirmPasswordField = new JPasswordField();

		okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				create();
			}
		});
		getRootPane().setDefaultButton(okButton);

		cancelButton = new JButton(Message.Common.CANCEL_BUTTON_TEXT.toString());
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(authorNameLabel)
					.addComponent(passwordLabel)
					.addComponent(confirmPasswordLabel))
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(authorNameTextField)
					.addComponent(passwordField)
					.addComponent(confirmPasswordField)))
			.addGroup(layout.createSequentialGroup()
				.addComponent(okButton)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cancelButton)));
		layout.setVerticalGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(authorNameLabel)
				.addComponent(authorNameTextField))
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(passwordLabel)
				.addComponent(passwordField))
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(confirmPasswordLabel)
				.addComponent(confirmPasswordField))
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(okButton)
				.addComponent(cancelButton)));
		pack();
	}
}
