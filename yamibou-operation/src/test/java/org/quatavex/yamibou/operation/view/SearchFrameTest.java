package org.quatavex.yamibou.operation.view;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;
import org.quatavex.yamibou.wsstub.ArticleWrapper;

/** The search result cells follow their headers when the user drags a column elsewhere. */
public class SearchFrameTest {

	@Test
	public void rendererFollowsMovedColumns() throws Exception {
		ArticleWrapper a = new ArticleWrapper();
		a.setAuthorName("alice");
		a.setContent("hello");
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { a, a, a } },
				new String[] { "author", "content", "date" }));
		// the header drag: author moves behind content
		table.moveColumn(0, 1);

		Constructor<?> c = Class.forName(SearchFrame.class.getName() + "$MyTableCellRenderer")
				.getDeclaredConstructor();
		c.setAccessible(true);
		TableCellRenderer renderer = (TableCellRenderer) c.newInstance();
		assertEquals("hello", ((JTextArea) renderer.getTableCellRendererComponent(table, a, false, false, 0, 0)).getText());
		assertEquals("alice", ((JTextArea) renderer.getTableCellRendererComponent(table, a, false, false, 0, 1)).getText());
	}
}
