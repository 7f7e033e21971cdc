package org.quatavex.yamibou.operation.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

/** The task stack list shows its backing model sorted by name and follows the model's changes. */
public class SortedListModelTest {

	private static final Comparator<Object> BY_TEXT = new Comparator<Object>() {
		@Override
		public int compare(Object o1, Object o2) {
			return ((String) o1).compareTo((String) o2);
		}
	};

	private static String rows(SortedListModel sorted) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < sorted.getSize(); i++) {
			sb.append(sorted.getElementAt(i));
		}
		return sb.toString();
	}

	@Test
	public void followsInsertsRemovesAndChangesInSortedOrder() {
		DefaultListModel backing = new DefaultListModel();
		backing.addElement("c");
		backing.addElement("a");
		SortedListModel sorted = new SortedListModel(backing, SortedListModel.SortOrder.ASCENDING, BY_TEXT);
		assertEquals("ac", rows(sorted));

		final List<String> events = new ArrayList<String>();
		sorted.addListDataListener(new ListDataListener() {
			@Override
			public void intervalAdded(ListDataEvent e) {
				events.add("+" + e.getIndex0());
			}

			@Override
			public void intervalRemoved(ListDataEvent e) {
				events.add("-" + e.getIndex0());
			}

			@Override
			public void contentsChanged(ListDataEvent e) {
				events.add("*" + e.getIndex0() + "-" + e.getIndex1());
			}
		});

		// inserted in front of the backing rows, shown at its sorted place
		backing.insertElementAt("b", 0);
		backing.addElement("d");
		assertEquals("abcd", rows(sorted));
		// backing is now b c a d: removing c and a leaves b d
		backing.removeRange(1, 2);
		assertEquals("bd", rows(sorted));
		backing.set(0, "e");
		assertEquals("de", rows(sorted));
		// TaskStackListDialog.load(): clear, then add in the server's order
		backing.removeAllElements();
		backing.addElement("z");
		backing.addElement("y");
		assertEquals("yz", rows(sorted));
		assertEquals("[+1, +3, -2, -0, *0-1, -1, -0, +0, +0]", events.toString());
	}

	@Test
	public void equalKeysKeepTheBackingOrder() {
		DefaultListModel backing = new DefaultListModel();
		SortedListModel sorted = new SortedListModel(backing, SortedListModel.SortOrder.ASCENDING,
				new Comparator<Object>() {
					@Override
					public int compare(Object o1, Object o2) {
						return ((String) o1).charAt(0) - ((String) o2).charAt(0);
					}
				});
		backing.addElement("b1");
		backing.addElement("a1");
		backing.addElement("b2");
		backing.insertElementAt("b0", 0);
		assertEquals("a1b0b1b2", rows(sorted));
	}
}
