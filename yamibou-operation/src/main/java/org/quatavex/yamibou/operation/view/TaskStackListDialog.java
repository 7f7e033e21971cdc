/*
 * Single shared dialog listing all task stacks from the remote stub, sorted by name. load()
 * refills the unsorted backing model with the current remote list, and the JList views it through
 * a SortedListModel, so indexes taken from the list refer to sorted order. Double-clicking a stack
 * opens its TaskListDialog; the property and new buttons open a modal TaskStackEditDialog and
 * reload once it closes. The edit dialog also reaches back into this one through INSTANCE,
 * getListModel() and load().
 */
package org.quatavex.yamibou.operation.view;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Comparator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.TaskStackWrapper;

/**
 * TaskStack の一覧ダイアログ
 */
@SuppressWarnings("serial")
public class TaskStackListDialog extends LocDialog {

	/**
	 * Built at class initialization with RootFrame.INSTANCE as owner.
	 */
	public static final TaskStackListDialog INSTANCE = new TaskStackListDialog(RootFrame.INSTANCE);

	private TaskStackListDialog(Window owner) {
		super(owner, Message.TaskStackListDialog.TASK_STACK_LIST_DIALOG_TITLE.toString());
		initComponents();
	}
	
	/**
	 * Returns the unsorted backing model, not the sorted one the JList shows, so callers remove
	 * elements by object rather than by visible index.
	 */
	public DefaultListModel getListModel() {
		return listModel;
	}
	
	/**
	 * Fetches before clearing, so a RemoteException leaves the previous contents in place.
	 */
	public void load() throws RemoteException {
		TaskStackWrapper[] taskStacks = App.getStub().getTaskStackList();
		listModel.removeAllElements();
		for (TaskStackWrapper ts : taskStacks) {
			listModel.addElement(ts);
		}
	}

	private JButton newButton;
	private JButton propertyButton;
	private DefaultListModel listModel = new DefaultListModel();
	private JList taskStackList;
	private JScrollPane jScrollPane;

	private void initComponents() {
		// The window close button does nothing here; main switches this to dispose when run alone.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		jScrollPane = new JScrollPane();
		taskStackList = new JList();

		taskStackList.setCellRenderer(new TaskStackCellRenderer());

		taskStackList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only double clicks open a stack. locationToIndex gives -1 for an empty list and
				// otherwise the nearest cell, so a double click below the last entry opens the
				// last one.
				if (e.getClickCount() == 2) {
					int index = taskStackList.locationToIndex(e.getPoint());
					if (index == -1) {
						return;
					}
					// The index is in sorted order, so the element is read from the list's own
					// model, not from listModel.
					TaskStackWrapper ts = (TaskStackWrapper)taskStackList.getModel().getElementAt(index);
					TaskListDialog dialog = TaskListDialog.getInstance(ts);
					try {
						dialog.load();
						dialog.setVisible(true);
						dialog.toFront();
					} catch (RemoteException e1) {
						Message.showConnectionError(TaskStackListDialog.this);
					}
				}
			}
		}); // taskStackList.addMouseListener
		
		taskStackList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				// Property stays disabled while nothing is selected.
				propertyButton.setEnabled(taskStackList.getSelectedIndex() != -1);
			}
		});

		// The list shows a name-ascending view of listModel, which load() fills in the order the
		// stub returns.
		SortedListModel sorted = new SortedListModel(listModel
				, SortedListModel.SortOrder.ASCENDING
				, new Comparator<Object>() {
					public int compare(Object o1, Object o2) {
						TaskStackWrapper ts1 = (TaskStackWrapper)o1;
						TaskStackWrapper ts2 = (TaskStackWrapper)o2;
						return ts1.getName().compareTo(ts2.getName());
					}
				});
		taskStackList.setModel(sorted);

		propertyButton = new JButton();
		propertyButton.setEnabled(false);
		propertyButton.setText(Message.TaskStackListDialog.PROPERTY_LABEL.toString());
		propertyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				TaskStackWrapper ts;
				try {
					int selected = taskStackList.getSelectedIndex();
					if (selected == -1) {
						return;
					}
					ts = (TaskStackWrapper)taskStackList.getModel().getElementAt(selected);
					TaskStackEditDialog dialog = new TaskStackEditDialog(TaskStackListDialog.this, ts);
					dialog.setVisible(true);
					// The edit dialog is modal, so this reload runs after it closes, whether it
					// saved, removed or was cancelled.
					load();
				} catch (RemoteException e) {
					Message.showConnectionError(TaskStackListDialog.this);
				}
			}
		}); // propertyButton.addActionListener

		jScrollPane.setViewportView(taskStackList);

		newButton = new JButton();
		newButton.setText(Message.TaskStackListDialog.NEW_TASK_STACK.toString());

		newButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				// A wrapper without an id makes the edit dialog treat it as new: save enabled,
				// remove disabled, task count 0.
				TaskStackWrapper ts = new TaskStackWrapper();
				ts.setName(Message.TaskStackListDialog.NEW_TASK_STACK_STUB_TEXT.toString());
				try {
					TaskStackEditDialog dialog = new TaskStackEditDialog(TaskStackListDialog.this, ts);
					dialog.setVisible(true);
					load();
				} catch (RemoteException e) {
					Message.showConnectionError(TaskStackListDialog.this);
				}
			}
		}); // newButton.addActionListener


		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(231, Short.MAX_VALUE)
				.addComponent(propertyButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(newButton)
				.addContainerGap())
				.addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(newButton)
					.addComponent(propertyButton))
				.addContainerGap())
		);
		pack();
	} // initComponents()

	/*
	 * タスクスタックを表示.
	 * アイテムの表示名は Stack の名前.
	 */
	private class TaskStackCellRenderer extends DefaultListCellRenderer {
		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean hasFocus) {
			// Passes the name instead of the wrapper so the default label renders the stack's
			// name.
			TaskStackWrapper ts = (TaskStackWrapper)value;
			return super.getListCellRendererComponent(
					list, ts.getName(), index, isSelected, hasFocus);
		}
	}

	/**
	 * Standalone launcher: binds the stub, lets the close button dispose the window, then loads
	 * and shows the shared instance.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
		    		App.initBinding();
		    		TaskStackListDialog dialog = TaskStackListDialog.INSTANCE;
		    		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		    		dialog.load();
		    		dialog.setVisible(true);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
