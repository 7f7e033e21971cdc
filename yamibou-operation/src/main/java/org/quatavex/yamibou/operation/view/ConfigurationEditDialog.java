package org.quatavex.yamibou.operation.view;

import java.awt.Window;
import java.rmi.RemoteException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ConfigurationType;
import org.quatavex.yamibou.wsstub.ConfigurationWrapper;

/**
 * 設定編集ダイアログ。
 */
public class ConfigurationEditDialog extends JDialog {

    /** configuration */
    private ConfigurationWrapper configuration;

    /**
     * @param w 親ウィンドウ。
     * @param cw 編集する設定。新規作成の場合は null。
     */
    public ConfigurationEditDialog(final Window w,
            final ConfigurationWrapper cw) {
        // A null cw opens the dialog in create mode. A non-null cw is edited in place and sent
        // back with its existing id and type.
        super(w);

        // This must be assigned before initComponents, which reads it to enable OK and preselect
        // the radio buttons.
        this.configuration = cw;
        initComponents();
    }

    private void initComponents() {
        this.textScrollPane = new JScrollPane();
        this.textArea = new JTextArea();
        this.okButton = new JButton();
        this.forbiddenRadioButton = new JRadioButton();
        this.operatorNameRadioButton = new JRadioButton();
        this.cancelButton = new JButton();

        setLocationByPlatform(true);

        setTitle(Message.ConfigurationEditDialog.CONFIGURATION_EDIT_DIALOG_TITLE.toString());
        setDefaultCloseOperation(
                javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Application-modal, so setVisible blocks the caller until the dialog is disposed.
        setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);

        this.textArea.setColumns(20);
        this.textArea.setRows(5);
        this.textScrollPane.setViewportView(this.textArea);

        this.okButton.setText("OK");
        // In create mode OK stays disabled until a type radio button is clicked. In edit mode the
        // type is already known.
        this.okButton.setEnabled(this.configuration != null);
        this.okButton.addActionListener(
                new java.awt.event.ActionListener() {
            public void actionPerformed(
                    final java.awt.event.ActionEvent evt) {
                ConfigurationType ct;
                // Type and id are fixed only when no configuration exists yet. The new object is
                // kept even if the remote call below fails, so a second OK reuses the same id and
                // type and ignores later radio changes.
                if (ConfigurationEditDialog.this.configuration == null) {
                    // If both buttons end up selected, FORBIDDEN_NAME_REGEX takes precedence.
                    if (ConfigurationEditDialog.this
                            .forbiddenRadioButton.isSelected()) {
                        ct = ConfigurationType.FORBIDDEN_NAME_REGEX;
                    } else {
                        ct = ConfigurationType.OPERATOR_NAME_PATTERN;
                    }

                    ConfigurationEditDialog.this.configuration
                        = new ConfigurationWrapper();
                    ConfigurationEditDialog.this.configuration
                        .setConfigurationType(ct);
                    ConfigurationEditDialog.this.configuration
                        .setId(Utils.randomUUIDWrapper());
                }
                // The text is stored unchanged; an empty text area gives an empty value.
                ConfigurationEditDialog.this.configuration
                    .setValue(ConfigurationEditDialog.this
                            .textArea.getText());
                try {
                    App.getStub().setConfiguration(
                            ConfigurationEditDialog.this.configuration);
                    // The dialog closes only after await returns. On RemoteException it stays open
                    // with the typed text kept.
                    App.getStub().await();
                    ConfigurationEditDialog.this.dispose();
                } catch (final RemoteException e) {
                    Message.showConnectionError(ConfigurationEditDialog.this);
                }
            }
        });

        java.awt.event.ActionListener typeSelected
            = new java.awt.event.ActionListener() {
            public void actionPerformed(
                    final java.awt.event.ActionEvent evt) {
               // Any radio click enables OK; which button was clicked is read later, in the OK
               // handler.
               ConfigurationEditDialog.this.okButton.setEnabled(true);
            }
        };

        this.forbiddenRadioButton.setText(ConfigurationTypeLocalizer.convert(
                    ConfigurationType.FORBIDDEN_NAME_REGEX));
        this.forbiddenRadioButton.setBorder(
                BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.forbiddenRadioButton.setMargin(
                new java.awt.Insets(0, 0, 0, 0));
        this.forbiddenRadioButton.addActionListener(typeSelected);

        this.operatorNameRadioButton.setText(ConfigurationTypeLocalizer.convert(
                    ConfigurationType.OPERATOR_NAME_PATTERN));
        this.operatorNameRadioButton.setBorder(
                BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.operatorNameRadioButton.setMargin(
                new java.awt.Insets(0, 0, 0, 0));
        this.operatorNameRadioButton.addActionListener(typeSelected);
        // In edit mode the type cannot change, so both buttons are disabled. This matches the OK
        // handler, which ignores them once a configuration exists.
        if (this.configuration != null) {
            final ConfigurationType ct
                = this.configuration.getConfigurationType();
            this.forbiddenRadioButton.setSelected(
                    ct == ConfigurationType.FORBIDDEN_NAME_REGEX);
            this.operatorNameRadioButton.setSelected(
                    ct == ConfigurationType.OPERATOR_NAME_PATTERN);
            this.forbiddenRadioButton.setEnabled(false);
            this.operatorNameRadioButton.setEnabled(false);
            this.textArea.setText(this.configuration.getValue());
        }

        this.cancelButton.setText(Message.Common.CANCEL_BUTTON_TEXT.toString());
        this.cancelButton.addActionListener(
                new java.awt.event.ActionListener() {
            public void actionPerformed(
                    final java.awt.event.ActionEvent evt) {
                ConfigurationEditDialog.this.dispose();
            }
        });

        final GroupLayout layout
            = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(
                    GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(
                                GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createParallelGroup(
                                    GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.textScrollPane,
                                    GroupLayout.DEFAULT_SIZE, 376,
                                    Short.MAX_VALUE)
                                .addContainerGap())
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.operatorNameRadioButton)
                                .addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.forbiddenRadioButton)))
                            .addGroup(GroupLayout.Alignment.TRAILING,
                                layout.createSequentialGroup()
                                .addComponent(this.cancelButton)
                                .addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.okButton)
                                .addContainerGap()))));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                    layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.textScrollPane,
                                GroupLayout.DEFAULT_SIZE, 234,
                                Short.MAX_VALUE)
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(
                                    GroupLayout.Alignment.BASELINE)
                            .addComponent(this.operatorNameRadioButton)
                            .addComponent(this.forbiddenRadioButton))
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(
                                    GroupLayout.Alignment.BASELINE)
                            .addComponent(this.okButton)
                            .addComponent(this.cancelButton))
                        .addContainerGap()));

        pack();
    }

    /**
     * アプリケーションの起動。
     *
     * @param args コマンドライン引数。
     */
    public static void main(final String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                final ConfigurationEditDialog dialog
                    = new ConfigurationEditDialog(null, null);
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private JButton cancelButton;
    private JRadioButton forbiddenRadioButton;
    private JScrollPane textScrollPane;
    private JButton okButton;
    private JRadioButton operatorNameRadioButton;
    private JTextArea textArea;
}
