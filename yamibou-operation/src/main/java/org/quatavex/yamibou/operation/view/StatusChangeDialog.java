/*
 * Shows a modal dialog in which the user picks a new status for an article and, for the request
 * kind, whether to isolate its parent. The constructor records whether the article has a parent
 * and a child, then builds the controls, and those two flags decide which kinds are enabled. Every
 * radio button sends its clicks to refreshSelection, which keeps the result options, the checkbox
 * and the OK button in step with the chosen kind. The caller constructs the dialog and calls
 * setVisible(true), which blocks because the dialog is application-modal. Afterwards the caller
 * reads isOK, getSelectedStatus and isolateParent, which the OK handler fills just before it
 * disposes the window.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;

import org.quatavex.yamibou.wsstub.Status;

public class StatusChangeDialog extends JDialog
{
    /**
     * @param hasParent 選択された記事に親記事がある場合は true
     * @param hasChild 選択された記事に子記事がある場合は true
     */
    public StatusChangeDialog(Window parent, boolean hasParent, boolean hasChild)
    {
        super(parent);
        this.hasParent  = hasParent;
        this.hasChild   = hasChild;
        this.initComponents();
    }


    /**
     * True only when OK was pressed while a status button was selected; cancelling or closing the
     * window leaves it false.
     */
    public boolean isOK()
    {
        return isOK;
    }


    /**
     * Meaningful only when isOK returns true; until the OK handler assigns it, it keeps the
     * field's default of null.
     */
    public Status getSelectedStatus()
    {
        return selectedStatus;
    }


    /**
     * The checkbox state captured when OK was pressed; it stays false after a cancel or close.
     */
    public boolean isolateParent()
    {
        return isolateParent;
    }


    /**
     * Runs after every radio click. Result options are usable only while request is selected, and
     * the checkbox also needs a parent. OK is blocked only when request is chosen with no result
     * selected. For example, switching from comment to request disables OK until accepted,
     * rejected or resolved is clicked, unless one of them is still selected from an earlier
     * choice.
     */
    private void refreshSelection()
    {
        boolean  en = requestRadioButton.isSelected();


        this.acceptedRadioButton.setEnabled(en);
        this.rejectedRadioButton.setEnabled(en);
        this.resolvedRadioButton.setEnabled(en);
        this.isolateParentCheckBox.setEnabled(en && this.hasParent);

        if (en && !this.acceptedRadioButton.isSelected() && !this.rejectedRadioButton.isSelected() && !this.resolvedRadioButton.isSelected()) {
            this.okButton.setEnabled(false);
        } else {
            this.okButton.setEnabled(true);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {
        // Application modality makes setVisible(true) block the caller until dispose runs, so the
        // getters can be read right after it returns.
        this.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        this.setTitle(Message.StatusChangeDialog.STATUS_CHANGE_DIALOG_TITLE.toString());

        kindButtonGroup        = new javax.swing.ButtonGroup();
        resultButtonGroup      = new javax.swing.ButtonGroup();
        commentRadioButton     = new javax.swing.JRadioButton();
        requestRadioButton     = new javax.swing.JRadioButton();
        acceptedRadioButton    = new javax.swing.JRadioButton();
        rejectedRadioButton    = new javax.swing.JRadioButton();
        resolvedRadioButton    = new javax.swing.JRadioButton();
        isolateParentCheckBox  = new javax.swing.JCheckBox();
        redundantRadioButton   = new javax.swing.JRadioButton();
        cancelButton           = new javax.swing.JButton();
        okButton               = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);


        this.setLocationRelativeTo(this.getParent());

        // Comment, redundant and request share kindButtonGroup, so only one kind is selected at a
        // time. The three result options are in a separate group, so their choice survives a
        // switch of kind.
        this.kindButtonGroup.add(this.commentRadioButton);
        this.kindButtonGroup.add(this.redundantRadioButton);
        // One listener is shared by every radio button, so the enabled states are recalculated
        // after any change.
        ActionListener refreshAction = new ActionListener() { @Override public void actionPerformed(ActionEvent ev) { StatusChangeDialog.this.refreshSelection(); } };

        this.commentRadioButton.setText(StatusLocalizer.convert(Status.COMMENT));
        this.commentRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.commentRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.commentRadioButton.addActionListener(refreshAction);
        // Comment and redundant are offered only for an article that has a parent and no child.
        this.commentRadioButton.setEnabled(this.hasParent && !this.hasChild);
        this.redundantRadioButton.setText(StatusLocalizer.convert(Status.REDUNDANT));
        this.redundantRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.redundantRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.redundantRadioButton.addActionListener(refreshAction);
        this.redundantRadioButton.setEnabled(this.hasParent && !this.hasChild);

        this.kindButtonGroup.add(requestRadioButton);
        this.requestRadioButton.setText(Message.StatusChangeDialog.REQUEST_RADIO_TEXT.toString());
        this.requestRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.requestRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.requestRadioButton.addActionListener(refreshAction);

        this.resultButtonGroup.add(acceptedRadioButton);
        this.acceptedRadioButton.setText(StatusLocalizer.convert(Status.ACCEPTED));
        this.acceptedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.acceptedRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.acceptedRadioButton.addActionListener(refreshAction);
        // Result options start disabled because no kind is selected yet; refreshSelection enables
        // them.
        this.acceptedRadioButton.setEnabled(false);

        this.resultButtonGroup.add(rejectedRadioButton);
        this.rejectedRadioButton.setText(StatusLocalizer.convert(Status.REJECTED));
        this.rejectedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.rejectedRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.rejectedRadioButton.addActionListener(refreshAction);
        this.rejectedRadioButton.setEnabled(false);

        this.resultButtonGroup.add(resolvedRadioButton);
        this.resolvedRadioButton.setText(StatusLocalizer.convert(Status.RESOLVED));
        this.resolvedRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.resolvedRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.resolvedRadioButton.addActionListener(refreshAction);
        this.resolvedRadioButton.setEnabled(false);

        isolateParentCheckBox.setText(Message.StatusChangeDialog.ISOLATE_PARENT_CHECKBOX_TEXT.toString());
        isolateParentCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        isolateParentCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // Enabled later only by refreshSelection, while request is selected and a parent exists.
        isolateParentCheckBox.setEnabled(false);

        // Starts false so that closing or cancelling reports no choice.
        this.isOK = false;

        cancelButton.setText(Message.Common.CANCEL_BUTTON_TEXT.toString());
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Cancel only disposes the dialog: isOK stays false and selectedStatus is left
                // untouched.
                StatusChangeDialog.this.dispose();
            }
        });

        okButton.setText("OK");
        // OK stays disabled until the first radio click runs refreshSelection.
        okButton.setEnabled(false);
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                StatusChangeDialog.this.isOK = true;
                if (StatusChangeDialog.this.commentRadioButton.isSelected()) {
                    StatusChangeDialog.this.selectedStatus = Status.COMMENT;
                }
                // sub-options stay selected after leaving the request option, so check this first
                else if (StatusChangeDialog.this.redundantRadioButton.isSelected()) {
                    StatusChangeDialog.this.selectedStatus = Status.REDUNDANT;
                }
                else if (StatusChangeDialog.this.acceptedRadioButton.isSelected()) {
                    StatusChangeDialog.this.selectedStatus = Status.ACCEPTED;
                }
                else if (StatusChangeDialog.this.rejectedRadioButton.isSelected()) {
                    StatusChangeDialog.this.selectedStatus = Status.REJECTED;
                }
                else if (StatusChangeDialog.this.resolvedRadioButton.isSelected()) {
                    StatusChangeDialog.this.selectedStatus = Status.RESOLVED;
                }

                else {
                    // Fallback when no status button is selected: the dialog reports not OK, and
                    // selectedStatus keeps its previous value.
                    StatusChangeDialog.this.isOK = false;
                }

                // Read from the checkbox as it stands when OK is pressed, whichever status was
                // chosen.
                StatusChangeDialog.this.isolateParent = StatusChangeDialog.this.isolateParentCheckBox.isSelected();
                StatusChangeDialog.this.dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the kind buttons start at the container gap. The result buttons and the
        // checkbox are indented by 49 pixels so they appear under request. Cancel and OK sit
        // together at the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(redundantRadioButton)
                            .addComponent(commentRadioButton)
                            .addComponent(requestRadioButton)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(49, 49, 49)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(rejectedRadioButton)
                            .addComponent(acceptedRadioButton)
                            .addComponent(resolvedRadioButton)
                            .addComponent(isolateParentCheckBox))))
                .addContainerGap(73, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(61, Short.MAX_VALUE)
                .addComponent(cancelButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addContainerGap())
        );
        // Vertically, all options form one column, and Cancel and OK share a baseline 14 pixels
        // below the checkbox.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(redundantRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(commentRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(requestRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(acceptedRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rejectedRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resolvedRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(isolateParentCheckBox)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes computed by the layout.
        pack();
    }// </editor-fold>

    private javax.swing.JRadioButton acceptedRadioButton;
    private javax.swing.ButtonGroup kindButtonGroup;
    private javax.swing.ButtonGroup resultButtonGroup;
    private javax.swing.JButton cancelButton;
    private javax.swing.JRadioButton commentRadioButton;
    private javax.swing.JRadioButton requestRadioButton;
    private javax.swing.JButton okButton;
    private javax.swing.JRadioButton rejectedRadioButton;
    private javax.swing.JRadioButton resolvedRadioButton;
    private javax.swing.JCheckBox isolateParentCheckBox;
    private javax.swing.JRadioButton redundantRadioButton;


    /**
     * The first two fields are the results the caller reads after the dialog closes; only
     * initComponents and the OK handler write them.
     */
    private boolean   isOK;
    private Status    selectedStatus;
    /**
     * Fixed at construction; they gate the comment, redundant and isolate-parent controls.
     */
    private boolean   hasParent;
    private boolean   hasChild;
    private boolean   isolateParent;

    // test code
    public static void main(String args[])
    {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run()
            {
                // Both flags are true, so comment and redundant open disabled and only request can
                // be chosen.
                new StatusChangeDialog(null, true, true).setVisible(true);
            }
        });
    }
}
