package org.quatavex.yamibou.operation.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;

/**
 * value.toString() を2行で表示するセルレンダラ。
 * <p>
 * 幅はリストに合わせて折り返し、3行目以降は切り捨てる。
 * </p>
 */
public class TwoLineListCellRenderer extends JTextArea implements ListCellRenderer {

	public TwoLineListCellRenderer() {
		setLineWrap(true);
		setRows(2);
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY),
				BorderFactory.createEmptyBorder(1, 3, 1, 3)));
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		setText(value == null ? "" : value.toString());
		setFont(list.getFont());

		// A row under a drop onto an element (ThreadDialog) is shown as selected.
		JList.DropLocation dl = list.getDropLocation();
		if (dl != null && !dl.isInsert() && dl.getIndex() == index) {
			isSelected = true;
		}

		// Unselected rows take the list's own colours, so a coloured list keeps its colour.
		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		return this;
	}

	/**
	 * Two text lines high. The width is left to the list, which then fills its viewport.
	 */
	@Override
	public Dimension getPreferredSize() {
		Insets i = getInsets();
		return new Dimension(1, getRows() * getRowHeight() + i.top + i.bottom);
	}
}
