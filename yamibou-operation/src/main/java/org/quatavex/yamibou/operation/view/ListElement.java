package org.quatavex.yamibou.operation.view;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * インスティングしたらdrop()の複数のListElementはequalsじゃないといけないことに注意 (削除時に各要素同士の区別をgetIndex()ではなくequals()で判別する仕様のため)
 */
public interface ListElement
{
	public String getContent();

	/**
	 * Asked by canImport() when the drop lands on this element rather than between rows; false
	 * refuses the drop.
	 */
	public boolean isDropTarget(ListElement[] lea);

	/**
	 * The return value becomes the drop action, so it decides whether exportDone() in the source
	 * removes the dragged originals.
	 */
	public int drop(ListElement[] le);

	/**
	 * Drags carry copies; the originals stay in the handler until exportDone() removes them by
	 * equals().
	 */
	public ListElement copy();

	public static class ElementTransferHandler extends TransferHandler
	{
		private ListElement[] dragged = null;
		private final DataFlavor sendFlavor;
		private final DataFlavor[] acceptableFlavors;
		private ExportCallback exportCallback;

		/**
		 * acceptable is checked in array order; an empty array means nothing is ever imported.
		 * exportCallback may be null.
		 */
		public ElementTransferHandler(DataFlavor sendFlavor, DataFlavor[] acceptable, ExportCallback exportCallback)
		{
			if (acceptable == null || sendFlavor == null)
				throw new NullPointerException("invalid argument: flavor must not null");
			this.sendFlavor = sendFlavor;
			this.acceptableFlavors = acceptable;
			this.exportCallback = exportCallback;
		}

		public ElementTransferHandler(DataFlavor sendFlavor, DataFlavor[] acceptable)
		{
			this(sendFlavor, acceptable, null);
		}

		@Override
		public boolean canImport(TransferSupport support)
		{
			// Only drag-and-drop is accepted; paste is refused.
			if (!support.isDrop())
				return false;
			else
				support.setShowDropLocation(true);

			boolean isSupported = false;

			// One supported flavor out of acceptableFlavors is enough.
			for (DataFlavor f : acceptableFlavors)
			{
				isSupported = support.isDataFlavorSupported(f);
				if (isSupported)
					break;
			}

			if (!isSupported)
				return false;

			JList list = (JList)support.getComponent();
			JList.DropLocation location = (JList.DropLocation)support.getDropLocation();

			// Inserting between rows is always allowed; dropping onto a row leaves the decision to
			// that element.
			if (location.isInsert())
				return true;
			else
			{
				DefaultListModel model = (DefaultListModel)list.getModel();
				int i = location.getIndex();
				// -1 means the pointer is over no row.
				if (i == -1)
					return false;
				ListElement element = (ListElement)model.get(i);

				ListElement[] lea;
				try
				{
					// The data is read with sendFlavor, so the transferable must also support it;
					// any failure escapes unchecked.
					lea = (ListElement[])support.getTransferable()
					        .getTransferData(sendFlavor);
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
				if (!element.isDropTarget(lea))
					return false;
				else
					return true;
			}
		}

		@Override
		public boolean importData(TransferSupport support)
		{
			// canImport() is checked again here because the data is read and changed only after it
			// passes.
			if (canImport(support))
			{
				try
				{
					JList.DropLocation location = (JList.DropLocation)support
					        .getDropLocation();

					Transferable t = support.getTransferable();

					ListElement[] values = null;

					// The first acceptable flavor that the transferable supports is used.
					for (DataFlavor f : acceptableFlavors)
					{
						if (t.isDataFlavorSupported(f))
						{
							values = (ListElement[])t.getTransferData(f);
							break;
						}
					}

					if (values == null)
						throw new IllegalStateException("DataFlavor not match.");

					JList list = (JList)support.getComponent();
					DefaultListModel model = (DefaultListModel)list.getModel();

					if (location.isInsert())
					{
						// the dragged originals are removed in exportDone()
						for (int i = 0; i < values.length; i++)
							model.insertElementAt(values[i],
							        location.getIndex() + i);
						return true;
					}
					else
					{
						ListElement target = (ListElement)model.get(location.getIndex());
						// For example, if drop() returns MOVE, the source removes its originals.
						// If it returns COPY, the source keeps them.
						support.setDropAction(target.drop(values));
						return true;
					}
				}
				catch (UnsupportedFlavorException ex)
				{
					throw new IllegalStateException("UnsupportedFlavorException", ex);
				}
				catch (IOException ex)
				{
					throw new IllegalStateException("IOException", ex);
				}
			}
			return false;
		}

		@Override
		protected Transferable createTransferable(JComponent c)
		{
			JList list = (JList)c;
			Object[] selected = list.getSelectedValues();
			ListElement[] objs = new ListElement[selected.length];
			// dragged holds the originals for exportDone(), and objs holds the copies that travel.
			this.dragged = new ListElement[selected.length];
			for (int i = 0; i < selected.length; i++)
			{
				dragged[i] = (ListElement)selected[i];
				objs[i] = dragged[i].copy();
			}
			return new ListElementTransferable(objs);
		}

		/**
		 * Offers sendFlavor (the array of copies) and stringFlavor, where each content is followed
		 * by a newline. For example, contents "a" and "b" give "a\nb\n".
		 */
		private class ListElementTransferable implements Transferable
		{
			private final Object object;

			public ListElementTransferable(Object o)
			{
				object = o;
			}

			@Override
			public Object getTransferData(DataFlavor df)
			        throws UnsupportedFlavorException, IOException
			{
				if (isDataFlavorSupported(df))
				{
					if (df.equals(sendFlavor))
						return object;
					else if (df.equals(DataFlavor.stringFlavor))
					{
						ListElement[] objs = (ListElement[])object;

						StringBuilder sb = new StringBuilder();
						for (ListElement le : objs)
						{
							sb.append(le.getContent());
							sb.append("\n");
						}
						return sb.toString();
					}
				}
				throw new UnsupportedFlavorException(df);
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor df)
			{
				return df.equals(sendFlavor) || df.equals(DataFlavor.stringFlavor);
			}

			@Override
			public DataFlavor[] getTransferDataFlavors()
			{
				return new DataFlavor[] { sendFlavor, DataFlavor.stringFlavor, };
			}
		}

		@Override
		protected void exportDone(JComponent c, Transferable data, int action)
		{
			JList list = (JList)c;

			// Only MOVE removes anything. removeElement() drops the first element equal to each
			// original, by equals(), not by index.
			if (action == TransferHandler.MOVE && dragged != null)
			{
				DefaultListModel model = (DefaultListModel)list.getModel();

				for (ListElement element : dragged)
				{
					model.removeElement(element);
				}
			}

			// Cleared after every export, so a copy or a cancelled drag leaves no originals for
			// the next one.
			dragged = null;

			// Runs after any removal, for every action, including a cancelled drag.
			if (exportCallback != null)
				exportCallback.exported();
		}

		@Override
		public int getSourceActions(JComponent c)
		{
			return DnDConstants.ACTION_COPY_OR_MOVE;
		}
	}

	interface ExportCallback
	{
		public void exported();
	}
}
