package org.quatavex.yamibou.operation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.TransferHandler;

import org.junit.Test;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.TaskWrapper;

/** A task list row dragged to another place of its list moves there with its task. */
public class ArticleTaskListElementTest {

	private static ArticleTaskListElement element(String content) {
		ArticleWrapper a = new ArticleWrapper();
		a.setContent(content);
		return new ArticleTaskListElement(a, new TaskWrapper());
	}

	@Test
	public void movedRowLeavesNoOriginalBehind() throws Exception {
		final DefaultListModel model = new DefaultListModel();
		// two rows with equal articles and tasks: the handler must remove the dragged one, not its twin
		final ArticleTaskListElement top = element("same\ntext");
		final ArticleTaskListElement bottom = element("same\ntext");
		model.addElement(top);
		model.addElement(bottom);
		JList list = new JList(model);
		list.setTransferHandler(new ListElement.ElementTransferHandler(Constant.ARTICLE_TASK_FLAVOR_BASE,
				Constant.ARTICLE_TASK_FLAVORS));
		list.setSelectedIndex(1);

		// The handler's export path: the drop inserts the travelling copy at the top, then
		// exportDone removes the original.
		final ListElement[] dropped = new ListElement[1];
		Clipboard drop = new Clipboard("drop") {
			@Override
			public synchronized void setContents(Transferable t, ClipboardOwner owner) {
				try {
					dropped[0] = ((ListElement[]) t.getTransferData(Constant.ARTICLE_TASK_FLAVOR_BASE))[0];
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				model.insertElementAt(dropped[0], 0);
			}
		};
		list.getTransferHandler().exportToClipboard(list, drop, TransferHandler.MOVE);

		assertEquals(2, model.getSize());
		assertSame(dropped[0], model.get(0));
		assertSame(top, model.get(1));
		ArticleTaskListElement moved = (ArticleTaskListElement) dropped[0];
		assertSame(bottom.getArticle(), moved.getArticle());
		assertSame(bottom.getTask(), moved.getTask());
		assertEquals("same/text", moved.toString());
	}
}
