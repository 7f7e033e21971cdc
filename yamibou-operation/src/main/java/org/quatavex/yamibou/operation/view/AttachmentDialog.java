package org.quatavex.yamibou.operation.view;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.quatavex.yamibou.wsstub.AttachmentAbstractWrapper;

/**
 * 添付ファイルの情報を表示し、ダウンロードして保存するダイアログ。
 */
public class AttachmentDialog extends JDialog {
	private JTextField filenameTextField;
	private JTextField contentTypeTextField;
	private JTextField fileSizeTextField;
	private AttachmentAbstractWrapper attachment;

	public AttachmentDialog(Window owner) {
		super(owner);
		initComponents();
	}

	public void setAttachment(AttachmentAbstractWrapper attachment) {
		this.attachment = attachment;
		filenameTextField.setText(attachment.getFilename());
		contentTypeTextField.setText(attachment.getContentType());
		fileSizeTextField.setText(Format.getFileSize(attachment.getFileSize()));
	}

	/**
	 * Fetches the file from the server and hands it to the JNLP save service, which asks where to
	 * put it. A cancelled save is not a fault.
	 */
	private void download() {
		try {
			final InputStream in = AttachmentTransfer.download(attachment);
			try {
				new JnlpFileChooser().showSaveDialog(in, attachment.getFilename());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, Message.AttachmentDialog.SAVE_FAULT_MESSAGE.toString(),
					Message.Common.ERROR_TITLE.toString(), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void initComponents() {
		setTitle(Message.AttachmentDialog.ATTACHMENT_DIALOG_TITLE.toString());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		final JLabel filenameLabel = new JLabel(Message.AttachmentDialog.FILENAME_LABEL.toString());
		final JLabel contentTypeLabel = new JLabel(Message.AttachmentDialog.CONTENT_TYPE_LABEL.toString());
		final JLabel fileSizeLabel = new JLabel(Message.AttachmentDialog.FILE_SIZE_LABEL.toString());
		filenameTextField = new JTextField(20);
		filenameTextField.setEditable(false);
		contentTypeTextField = new JTextField(20);
		contentTypeTextField.setEditable(false);
		fileSizeTextField = new JTextField(20);
		fileSizeTextField.setEditable(false);

		final JButton downloadButton = new JButton(Message.AttachmentDialog.DOWNLOAD_BUTTON_TEXT.toString());
		downloadButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				download();
			}
		});
		final JButton closeButton = new JButton(Message.Common.CLOSE_BUTTON_TEXT.toString());
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});

		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup()
								.addComponent(filenameLabel)
								.addComponent(contentTypeLabel)
								.addComponent(fileSizeLabel))
						.addGroup(layout.createParallelGroup()
								.addComponent(filenameTextField)
								.addComponent(contentTypeTextField)
								.addComponent(fileSizeTextField)))
				.addGroup(layout.createSequentialGroup()
						.addComponent(downloadButton)
						.addComponent(closeButton)));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(filenameLabel)
						.addComponent(filenameTextField))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(contentTypeLabel)
						.addComponent(contentTypeTextField))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(fileSizeLabel)
						.addComponent(fileSizeTextField))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(downloadButton)
						.addComponent(closeButton)));

		pack();
	}
}
