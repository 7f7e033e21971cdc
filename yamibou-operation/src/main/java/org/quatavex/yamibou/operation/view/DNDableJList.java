package org.quatavex.yamibou.operation.view;

import java.awt.datatransfer.DataFlavor;

import javax.swing.DropMode;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * D&amp;Dを実装できる JList。
 */
public class DNDableJList extends JList {
    /**
     * コンストラクタ。
     *
     * @param send 送るための DataFlavor。
     * @param acceptable 受け付ける DataFlavor。
     */
    public DNDableJList(final DataFlavor send,
            final DataFlavor[] acceptable) {
        //選択は連続した範囲のみ。
        setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // Dragging must be on for the transfer handler to export the selected range.
        setDragEnabled(true);
        //挿入モードにする (つまり、移動が可能になる)。
        setDropMode(DropMode.INSERT);
        // Exports with the send flavor and imports only the acceptable flavors.
        setTransferHandler(
                new ListElement.ElementTransferHandler(send, acceptable));

        setCellRenderer(new TwoLineListCellRenderer());
    }
}
