package org.quatavex.yamibou.operation.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * サーバーの URL と, /Yamibou が求めるログインを尋ねるダイアログ.
 * <p>
 * モーダル. setVisible(true) が戻った後に isOK() と入力値を読む.
 * </p>
 */
@SuppressWarnings("serial")
public class ServerAuthDialog extends JDialog {

	private boolean isOK;

	private JLabel urlLabel;
	private JTextField urlTextField;
	private JLabel userNameLabel;
	private JTextField userNameTextField;
	private JLabel passwordLabel;
	private JPasswordField passwordField;
	private JCheckBox savePasswordCheckBox;
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * 保存されたパスワードがあれば, 保存のチェックを付けて表示する.
	 */
	public ServerAuthDialog(String url, String userName, String password) {
		super((java.awt.Window)null, Message.ServerAuthDialog.SERVER_AUTH_DIALOG_TITLE.toString());
		initComponents();

		urlTextField.setText(url);
		userNameTextField.setText(userName);
		passwordField.setText(password);
		savePasswordCheckBox.setSelected(password != null);
		setLocationRelativeTo(null);
	}

	public boolean isOK() {
		return isOK;
	}

	public String getUrl() {
		return urlTextField.getText();
	}

	public String getUserName() {
		return userNameTextField.getText();
	}

	public String getPassword() {
		return new String(passwordField.getPassword());
	}

	public boolean isSavePassword() {
		return savePasswordCheckBox.isSelected();
	}

	private void initComponents() {
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				isOK = false;
			}
		});

		urlLabel = new JLabel(Message.ServerAuthDialog.URL_LABEL.toString());
		urlTextField = new JTextField(30);
		userNameLabel = new JLabel(Message.ServerAuthDialog.USER_NAME_LABEL.toString());
		userNameTextField = new JTextField();
		passwordLabel = new JLabel(Message.ServerAuthDialog.PASSWORD_LABEL.toString());
		passwordField = new JPasswordField();
		savePasswordCheckBox = new JCheckBox(Message.ServerAuthDialog.SAVE_PASSWORD_LABEL.toString());
		okButton = new JButton("OK");
		cancelButton = new JButton(Message.Common.CANCEL_BUTTON_TEXT.toString());

		// 閉じずに隠すだけなので, 認証に失敗したら同じダイアログを入力を残したまま再表示できる.
		ActionListener close = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				isOK = ae.getSource() != cancelButton;
				setVisible(false);
			}
		};
		okButton.addActionListener(close);
		cancelButton.addActionListener(close);
		getRootPane().setDefaultButton(okButton);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(urlLabel)
					.addComponent(userNameLabel)
					.addComponent(passwordLabel))
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(urlTextField)
					.addComponent(userNameTextField)
					.addComponent(passwordField)
					.addComponent(savePasswordCheckBox)))
			.addGroup(layout.createSequentialGroup()
				.addComponent(okButton)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cancelButton)));
		layout.setVerticalGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(urlLabel)
				.addComponent(urlTextField))
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(userNameLabel)
				.addComponent(userNameTextField))
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(passwordLabel)
				.addComponent(passwordField))
			.addComponent(savePasswordCheckBox)
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(okButton)
				.addComponent(cancelButton)));
		pack();
	}
}
