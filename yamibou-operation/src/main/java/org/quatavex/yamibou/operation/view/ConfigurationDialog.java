/*
 * A dialog that lists the server's configuration entries as "type:value" rows and lets the user
 * add, edit or remove them. fill reloads the whole list from App's stub. It runs at construction
 * and again after every ConfigurationEditDialog returns, so edits show up without tracking
 * individual changes. The list's single selection drives the remove button, and removal deletes on
 * the server before updating the model.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ConfigurationWrapper;

public class ConfigurationDialog extends LocDialog {
	private JButton closeButton;
	private JScrollPane listScrollPane;
	private JList list;
	private JButton newButton;
	private JButton removeButton;
	private DefaultListModel model;

	/**
	 * Wraps each server entry so the JList can render it through toString while keeping the
	 * wrapper for edit and remove.
	 */
	private class ConfigurationElement {
		private ConfigurationWrapper cw;

		ConfigurationElement(final ConfigurationWrapper cw) {
			this.cw = cw;
		}

		ConfigurationWrapper getConfigurationWrapper() {
			return cw;
		}

		@Override
		public String toString() {
			// The localized type name, a colon, then the raw value.
			return ConfigurationTypeLocalizer.convert(cw.getConfigurationType()) + ":" + cw.getValue();
		}
	}

	public ConfigurationDialog(Window owner) {
		super(owner, Message.ConfigurationDialog.CONFIGURATION_DIALOG_TITLE.toString());

		initComponents();

		fill();
	}

	/**
	 * Clearing first keeps a reload from duplicating rows. Selecting index 0 enables the remove
	 * button for the first entry when the list is not empty. On a connection error the model keeps
	 * whatever rows were added before the failure.
	 */
	private void fill() {
		model.removeAllElements();
		try {
			for (ConfigurationWrapper cw : App.getStub().getConfigurationList()) {
				model.addElement(new ConfigurationElement(cw));
			}
			list.setSelectedIndex(0);
		} catch (RemoteException e) {
			Message.showConnectionError(ConfigurationDialog.this);
		}
	}

	/**
	 * The list's selected index is used directly on model, since model is the list's own model and
	 * both share the same order.
	 */
	private ConfigurationWrapper getSelectedCW() {
		return ((ConfigurationElement) model.get(list.getSelectedIndex())).getConfigurationWrapper();
	}

	private void initComponents() {
		listScrollPane = new JScrollPane();
		list = new JList();
		closeButton = new JButton();
		newButton = new JButton();
		removeButton = new JButton();

		// Disabled until the selection listener sees a selected row.
		removeButton.setEnabled(false);

		model = new DefaultListModel();
		list.setModel(model);
		list.setCellRenderer(new TwoLineListCellRenderer());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent lse) {
				int selected = list.getSelectedIndex();
				// -1 means nothing is selected, for example after the selected row is removed.
				removeButton.setEnabled(selected != -1);
			}
		});
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double-click opens the editor for the row under the pointer.
				if (e.getClickCount() == 2) {
					final int index = list.locationToIndex(e.getPoint());
					// an empty list has no cell under the pointer
					if (index == -1) {
						return;
					}
					final ConfigurationElement ce = (ConfigurationElement) model.get(index);
					new ConfigurationEditDialog(ConfigurationDialog.this, ce.getConfigurationWrapper())
							.setVisible(true);
					// Reloads after the editor's setVisible call returns, picking up any saved
					// change.
					fill();
				}
			}
		});

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		listScrollPane.setViewportView(list);

		closeButton.setText(Message.Common.CLOSE_BUTTON_TEXT.toString());
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});

		newButton.setText(Message.ConfigurationDialog.NEW_BUTTON_TEXT.toString());
		newButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// A null wrapper asks the editor for a new entry rather than an edit.
				new ConfigurationEditDialog(ConfigurationDialog.this, null).setVisible(true);
				fill();
			}
		});

		removeButton.setText(Message.Common.REMOVE_BUTTON_TEXT.toString());
		removeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				try {
					// The row leaves the model only if the server removal returns normally, so a
					// failed removal keeps the row shown.
					App.getStub().removeConfigration(getSelectedCW().getId());
					model.remove(list.getSelectedIndex());
				} catch (RemoteException e) {
					Message.showConnectionError(ConfigurationDialog.this);
				}
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								layout.createSequentialGroup().addGap(62, 62, 62).addComponent(newButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(removeButton).addGap(9, 9, 9).addComponent(closeButton))
						.addComponent(listScrollPane, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addComponent(listScrollPane, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(closeButton)
						.addComponent(removeButton).addComponent(newButton))));

		pack();
	}

	/**
	 * The dialog is built and shown on the event dispatch thread, with no owner.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new ConfigurationDialog(null).setVisible(true);
			}
		});
	}
}
