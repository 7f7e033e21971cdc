/*
 * Modal dialog that edits one task stack held by the remote stub: it shows the stack's name and
 * how many tasks it holds, and offers remove, save and cancel. setTaskStack fills the fields and
 * sets which buttons start enabled; a wrapper without an id is treated as a new stack. Saving
 * writes a name no other stack uses through App.getStub(), then reloads the shared
 * TaskStackListDialog. Removing deletes the stack remotely, drops it from that dialog's list model
 * and reloads the article list dialogs. Because the dialog is application-modal, a caller's
 * setVisible(true) returns only once it is disposed.
 */
package org.quatavex.yamibou.operation.view;

import java.rmi.RemoteException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.TaskStackWrapper;

/**
 * TaskStack のプロパティを編集するダイアログ
 */
@SuppressWarnings("serial")
public class TaskStackEditDialog extends JDialog {
	
	/**
	 * Set only after a confirmed remove has passed the remote call and the list model update; read
	 * through isRemoved() once the dialog has closed.
	 */
	private boolean isRemoved = false;
	
	public boolean isRemoved() {
		return isRemoved;
	}

	public TaskStackWrapper getTaskStack() {
		return taskStack;
	}
	
	/**
	 * A stack with an id gets its task count from a remote getTaskList call, while a new one (null
	 * id) shows 0 without contacting the stub. Remove starts enabled only for stored stacks and
	 * save only for new ones, until the name is edited.
	 */
	public void setTaskStack(TaskStackWrapper taskStack) throws RemoteException {
		this.taskStack = taskStack;
		
		nameTextField.setText(taskStack.getName());
		
		int taskNum = 0;
		if (taskStack.getId() != null) {
			taskNum = App.getStub().getTaskList(taskStack.getId()).length;
		}
		remainingTaskNumTextField.setText(Integer.toString(taskNum));
		
		removeButton.setEnabled(taskStack.getId() != null);
		// Must come after the setText above: setText fires the name field's document listener,
		// which enables save, so this line sets the real starting state afterwards.
		saveButton.setEnabled(taskStack.getId() == null);
	}

	public TaskStackEditDialog(LocDialog parent, TaskStackWrapper taskStack) throws RemoteException {
		super(parent, Message.TaskStackEditDialog.TASK_STACK_EDIT_DIALOG_TITLE.toString());

		// initComponents has to run first, since setTaskStack writes into the fields it creates.
		initComponents();
		setTaskStack(taskStack);

		// 位置.
		setLocationRelativeTo(parent);
	}

	private JLabel remainingTaskLabel;
	private JTextField remainingTaskNumTextField;
	private JLabel nameLabel;
	private JTextField nameTextField;
	private JButton removeButton;
	private JButton cancelButton;
	private JButton saveButton;
	private TaskStackWrapper taskStack;
	
	
	private void initComponents() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		
		remainingTaskLabel = new JLabel();
		remainingTaskNumTextField = new JTextField();
		nameLabel = new JLabel();
		nameTextField = new JTextField();
		removeButton = new JButton();
		cancelButton = new JButton();
		saveButton = new JButton();

		remainingTaskLabel.setText(Message.TaskStackEditDialog.REMAINING_TASK_LABEL.toString());
		remainingTaskLabel.setLabelFor(remainingTaskNumTextField);

		remainingTaskNumTextField.setEditable(false);
		remainingTaskNumTextField.setText("1234");

		nameLabel.setText(Message.TaskStackEditDialog.NAME_LABEL.toString());
		nameLabel.setLabelFor(nameTextField);

		nameTextField.setText("Task Stack 1");
		// Any edit of the name, clearing it included, enables save; the text set just above comes
		// before this listener exists and so does not.
		nameTextField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent de) {
				saveButton.setEnabled(true);
			}
			@Override
			public void insertUpdate(DocumentEvent de) {
				saveButton.setEnabled(true);
			}
			@Override
			public void removeUpdate(DocumentEvent de) {
				saveButton.setEnabled(true);
			}
		});

		removeButton.setText(Message.Common.REMOVE_BUTTON_TEXT.toString());
		removeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				int selected = JOptionPane.showConfirmDialog(
						TaskStackEditDialog.this,
						Message.TaskStackEditDialog.CONFIRM_REMOVE_MESSAGE.toString(),
						Message.Common.CONFIRM_TITLE.toString(),
						JOptionPane.OK_CANCEL_OPTION);
				// Anything but OK, including closing the confirm box, leaves the stack untouched.
				if 	(selected != JOptionPane.OK_OPTION) {
					return;
				}
				try {
					// Remote removal comes first, so if it fails the list model and isRemoved are
					// left as they were and the dialog stays open with the error shown.
					App.getStub().removeTaskStack(taskStack.getId());
					TaskStackListDialog.INSTANCE.getListModel().removeElement(taskStack);
					isRemoved = true;
					App.getStub().await();
					NewArticleListDialog.INSTANCE.load();
					UntaskedArticleListDialog.INSTANCE.load();
					dispose();
				} catch (RemoteException e) {
					Message.showConnectionError(TaskStackEditDialog.this);
				}
			}
		});

		cancelButton.setText(Message.Common.CANCEL_BUTTON_TEXT.toString());
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				dispose();
			}
		});

		saveButton.setText(Message.TaskStackEditDialog.SAVE_BUTTON_TEXT.toString());
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			
			// A suffix of 1 or below yields the bare name; higher suffixes are appended, so
			// ("Work", 3) gives "Work3".
			private String suffixedName(String baseName, int suffix) {
				String result;
				if (suffix > 1) {
					result = baseName + Integer.toString(suffix);
				} else {
					result = baseName;
				}
				return result;
			}
			// Fetches the full stack list on every call; a name is taken only if a stack with a
			// different id already has it, so the stack being edited never clashes with itself.
			private boolean isNameOk(String baseName, int suffix) throws RemoteException {
				TaskStackWrapper[] taskStacks = App.getStub().getTaskStackList();
				for (TaskStackWrapper ts : taskStacks) {
					if (ts.getName().equals(suffixedName(baseName, suffix)) && !ts.getId().equals(taskStack.getId())) {
						return false;
					}
				}
				return true;
			}

			// Steps the suffix up until the name is free: with "Work" and "Work2" used by other
			// stacks, base "Work" tries 1 and 2 and saves "Work3". After saving it checks again
			// and, if another stack now holds the same name, recurses with the next suffix.
			private void changeName(String baseName, int suffix) throws RemoteException {
				while (!isNameOk(baseName, suffix)) {
					suffix++;
				}
				taskStack.setName(suffixedName(baseName, suffix));
				App.getStub().setTaskStack(taskStack);
				App.getStub().await();
				
				if (!isNameOk(baseName, suffix)) {
					suffix++;
					changeName(baseName, suffix);
				}
			}

			public void actionPerformed(java.awt.event.ActionEvent ae) {
				// Kept because changeName sets the name on the wrapper before the remote save; the
				// catch below restores it.
				String oldName = taskStack.getName();
				try {
					// IDがないやつを保存すると新規追加扱い
					if (taskStack.getId() == null) {
						taskStack.setId(Utils.randomUUIDWrapper());
					}

					// 名前を変えて設定.
					String newName = nameTextField.getText();
					// Starting at suffix 1 means a name nobody uses is saved exactly as typed.
					changeName(newName, 1);
					// Reloads the shared list so the stack shows with its final, possibly
					// suffixed, name.
					TaskStackListDialog.INSTANCE.load();
					dispose();
				} catch (RemoteException e) {
					taskStack.setName(oldName);
					Message.showConnectionError(TaskStackEditDialog.this);
				}
			}
		});

		// Three rows: name, task count, then remove, save and cancel together; the name field is
		// fixed at 179 pixels wide.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(remainingTaskLabel)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(remainingTaskNumTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(layout.createParallelGroup(Alignment.TRAILING)
						.addGroup(layout.createSequentialGroup()
							.addComponent(removeButton)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(saveButton)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cancelButton))
							.addGroup(layout.createSequentialGroup()
								.addComponent(nameLabel)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE))))
							.addContainerGap(21, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(nameLabel)
					.addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(remainingTaskLabel)
					.addComponent(remainingTaskNumTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(removeButton)
					.addComponent(cancelButton)
					.addComponent(saveButton))
				.addContainerGap(21, Short.MAX_VALUE))
		);
		pack();
	}
	
	/**
	 * Standalone launcher: binds the stub, stores a test stack remotely so it has an id, and opens
	 * the dialog for it without a parent.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					App.initBinding();
					TaskStackWrapper ts = new TaskStackWrapper();
					ts.setId(Utils.randomUUIDWrapper());
					ts.setLastPriority(100000L);
					ts.setName("test task stack");
					App.getStub().setTaskStack(ts);
					TaskStackEditDialog dialog = new TaskStackEditDialog(null, ts);
					dialog.setVisible(true);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
