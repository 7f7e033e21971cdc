package org.quatavex.yamibou.operation.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * 元の ListModel をソートして見せる ListModel。
 * <p>
 * 元のモデルの追加・削除・変更に追従し、対応する位置のイベントを発行する。
 * 比較が等しい要素は元のモデルでの順序を保つ。
 * </p>
 */
public class SortedListModel extends AbstractListModel {

	public enum SortOrder {
		ASCENDING,
	}

	private final ListModel model;
	private final Comparator<Object> comparator;
	/** Index into the backing model of each row shown, in sorted order. */
	private final List<Integer> rows = new ArrayList<Integer>();

	/**
	 * Sorts by comparator, and then by position in the backing model, so the order is total.
	 */
	private final Comparator<Integer> rowComparator = new Comparator<Integer>() {
		@Override
		public int compare(Integer left, Integer right) {
			int c = comparator.compare(model.getElementAt(left), model.getElementAt(right));
			return c != 0 ? c : left.compareTo(right);
		}
	};

	public SortedListModel(ListModel model, SortOrder order, Comparator<Object> comparator) {
		this.model = model;
		this.comparator = comparator;
		resort();

		model.addListDataListener(new ListDataListener() {
			@Override
			public void intervalAdded(ListDataEvent e) {
				added(e.getIndex0(), e.getIndex1());
			}

			@Override
			public void intervalRemoved(ListDataEvent e) {
				removed(e.getIndex0(), e.getIndex1());
			}

			@Override
			public void contentsChanged(ListDataEvent e) {
				int oldSize = rows.size();
				resort();
				fireContentsChanged(SortedListModel.this, 0, Math.max(oldSize, rows.size()) - 1);
			}
		});
	}

	private void resort() {
		rows.clear();
		for (int i = 0; i < model.getSize(); i++) {
			rows.add(i);
		}
		Collections.sort(rows, rowComparator);
	}

	private void added(int index0, int index1) {
		int count = index1 - index0 + 1;
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i) >= index0) {
				rows.set(i, rows.get(i) + count);
			}
		}
		// Each new element is placed and announced on its own, so every event matches the rows.
		for (int index = index0; index <= index1; index++) {
			int pos = -Collections.binarySearch(rows, index, rowComparator) - 1;
			rows.add(pos, index);
			fireIntervalAdded(this, pos, pos);
		}
	}

	private void removed(int index0, int index1) {
		int count = index1 - index0 + 1;
		List<Integer> removedRows = new ArrayList<Integer>();
		for (int pos = rows.size() - 1; pos >= 0; pos--) {
			int index = rows.get(pos);
			if (index > index1) {
				rows.set(pos, index - count);
			} else if (index >= index0) {
				rows.remove(pos);
				removedRows.add(pos);
			}
		}
		// From the bottom up, so each position still names the same row when announced.
		for (int pos : removedRows) {
			fireIntervalRemoved(this, pos, pos);
		}
	}

	@Override
	public int getSize() {
		return rows.size();
	}

	@Override
	public Object getElementAt(int index) {
		return model.getElementAt(rows.get(index));
	}
}
