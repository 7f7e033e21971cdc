package org.quatavex.yamibou.operation.view;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.quatavex.yamibou.operation.App;

/**
 * 投稿者のログインダイアログ。
 * <p>
 * モーダルなので、setVisible(true) から戻った後に getAuthorName() と getPassword() を読む。
 * 閉じ方によらず、入力された値を返す。
 * </p>
 */
public class LoginDialog extends JDialog {
	private JTextField authorNameTextField;
	private JPasswordField passwordField;

	public LoginDialog() {
		initComponents();
	}

	public String getAuthorName() {
		return authorNameTextField.getText();
	}

	public String getPassword() {
		return new String(passwordField.getPassword());
	}

	private void initComponents() {
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setTitle(Message.LoginDialog.LOGIN_DIALOG_TITLE.toString());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		final JLabel authorNameLabel = new JLabel(Message.LoginDialog.AUTHOR_NAME_LABEL.toString());
		final JLabel passwordLabel = new JLabel(Message.LoginDialog.PASSWORD_LABEL.toString());
		// The name of the last author stays filled in, so only the password has to be typed again.
		authorNameTextField = new JTextField(App.getAuthorName(), 20);
		passwordField = new JPasswordField(20);
		final JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});
		getRootPane().setDefaultButton(okButton);

		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup()
								.addComponent(authorNameLabel)
								.addComponent(passwordLabel))
						.addGroup(layout.createParallelGroup()
								.addComponent(authorNameTextField)
								.addComponent(passwordField)))
				.addComponent(okButton));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(authorNameLabel)
						.addComponent(authorNameTextField))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(passwordLabel)
						.addComponent(passwordField))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(okButton));

		pack();
	}
}
