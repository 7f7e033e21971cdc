package org.quatavex.yamibou.operation.view;

import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

/**
 * 日付の範囲を指定するためのダイアログ。
 */
public class DateRangeDialog extends JDialog {

    /** 設定される SearchTerm */
    private SearchTerm searchTerm;
    /**
     * コンストラクタ。
     *
     * @param st SearchTerm。
     */
    public DateRangeDialog(final SearchTerm st) {
        // Must run first; the checkboxes and pickers used below are created here.
        initComponents();

        // A non-null bound on the SearchTerm means its checkbox is on and its picker shows that
        // date.
        this.lowerDateCheckBox.setSelected(
                st.getRangeLower() != null);
        if (st.getRangeLower() != null) {
            this.lowerDatePicker.setDate(
                    st.getRangeLower().getTime());
        }
        this.upperDateCheckBox.setSelected(
                st.getRangeUpper() != null);
        if (st.getRangeUpper() != null) {
            this.upperDatePicker.setDate(
                    st.getRangeUpper().getTime());
        }

        // The caller's object is stored, not copied. OK edits it in place, so getSearchTerm
        // returns the same instance that was passed in.
        this.searchTerm = st;

        // Each picker is enabled only while its checkbox is on.
        syncEnable();
    }

    /**
     * 設定された SearchTerm を返す。
     *
     * @return 設定された SearchTerm。
     */
    public SearchTerm getSearchTerm() {
        return this.searchTerm;
    }

    /**
     * チェック状態を元に SearchTerm を編集する。
     *
     * @return 範囲が正しく設定できれば true。
     */
    private boolean syncResult() {
        //下限が上限より後ならば。
        if (this.lowerDateCheckBox.isSelected()
                && this.upperDateCheckBox.isSelected()
                && this.lowerDatePicker.getDate().after(
                    this.upperDatePicker.getDate())) {
            // The range is checked before any field is written, so a rejected range leaves the
            // SearchTerm untouched. Equal dates are allowed. The dialog stays open for correction.
            JOptionPane.showMessageDialog(this,
                    Message.DateRangeDialog.INVALID_DATE_RANGE_MESSAGE.toString(),
                    Message.Common.ERROR_TITLE.toString(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (this.lowerDateCheckBox.isSelected()) {
            // Calendar.getInstance uses the default time zone and locale. The picker's Date, time
            // of day included, is copied as is.
            final Calendar c = Calendar.getInstance();
            c.setTime(this.lowerDatePicker.getDate());
            this.searchTerm.setRangeLower(c);
        } else {
            // An unchecked bound is stored as null, meaning no limit on that side.
            this.searchTerm.setRangeLower(null);
        }

        if (this.upperDateCheckBox.isSelected()) {
            final Calendar c = Calendar.getInstance();
            c.setTime(this.upperDatePicker.getDate());
            this.searchTerm.setRangeUpper(c);
        } else {
            this.searchTerm.setRangeUpper(null);
        }

        return true;
    }

    /**
     * イネーブルかどうかを同期させる。
     */
    private void syncEnable() {
        this.lowerDatePicker.setEnabled(
                this.lowerDateCheckBox.isSelected());
        this.upperDatePicker.setEnabled(
                this.upperDateCheckBox.isSelected());
    }

    private void initComponents() {
        setTitle(Message.DateRangeDialog.DATE_RANGE_DIALOG_TITLE.toString());

        this.lowerDateCheckBox = new javax.swing.JCheckBox();
        this.lowerDatePicker = new org.jdesktop.swingx.JXDatePicker();
        this.upperDateCheckBox = new javax.swing.JCheckBox();
        this.upperDatePicker = new org.jdesktop.swingx.JXDatePicker();
        this.okButton = new javax.swing.JButton();

        // Closing the window without OK disposes the dialog and leaves the SearchTerm unchanged.
        setDefaultCloseOperation(
                javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);

        final java.awt.event.ActionListener checkBoxToggled
            = new java.awt.event.ActionListener() {
            public void actionPerformed(
                    final java.awt.event.ActionEvent evt) {
                // Only picker enablement is refreshed here; the SearchTerm changes only on OK.
                syncEnable();
            }
        };
        this.lowerDateCheckBox.setText(Message.DateRangeDialog.LOWER_LIMIT.toString());
        this.lowerDateCheckBox.setBorder(
                BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.lowerDateCheckBox.setMargin(
                new java.awt.Insets(0, 0, 0, 0));
        this.lowerDateCheckBox.addActionListener(checkBoxToggled);

        this.upperDateCheckBox.setText(Message.DateRangeDialog.UPPER_LIMIT.toString());
        this.upperDateCheckBox.setBorder(
                BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.upperDateCheckBox.setMargin(
                new java.awt.Insets(0, 0, 0, 0));
        this.upperDateCheckBox.addActionListener(checkBoxToggled);

        this.okButton.setText("OK");
        this.okButton.addActionListener(
                new java.awt.event.ActionListener() {
            public void actionPerformed(
                    final java.awt.event.ActionEvent evt) {
                if (syncResult()) {
                    // The dialog closes only when the range was accepted.
                    DateRangeDialog.this.dispose();
                }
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
                                GroupLayout.Alignment.TRAILING)
                        .addComponent(this.okButton)
                        .addGroup(layout.createParallelGroup(
                                    GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.lowerDateCheckBox)
                                .addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.lowerDatePicker))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.upperDateCheckBox)
                                .addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.upperDatePicker))))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(
                                GroupLayout.Alignment.BASELINE)
                        .addComponent(this.lowerDateCheckBox)
                        .addComponent(this.lowerDatePicker))
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(
                                    GroupLayout.Alignment.BASELINE)
                            .addComponent(this.upperDateCheckBox)
                            .addComponent(this.upperDatePicker))
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.okButton)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE)));

        pack();
    }

    /**
     * テスト用機能。
     * @param args コマンドライン引数。
     */
    public static void main(final String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                final DateRangeDialog dialog
                    = new DateRangeDialog(new SearchTerm());
                dialog.setVisible(true);
                // setVisible blocks until the modal dialog closes, so this reads the result after
                // OK or close.
                dialog.getSearchTerm();
            }
        });
    }

    // Variables declaration - do not modify
    private javax.swing.JCheckBox lowerDateCheckBox;
    private org.jdesktop.swingx.JXDatePicker lowerDatePicker;
    private javax.swing.JButton okButton;
    private javax.swing.JCheckBox upperDateCheckBox;
    private org.jdesktop.swingx.JXDatePicker upperDatePicker;
}
