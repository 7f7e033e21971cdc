package org.quatavex.yamibou.operation.view;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Window;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.operation.pref.ClientPreference;
import org.quatavex.yamibou.wsstub.TaskStackWrapper;
import org.quatavex.yamibou.wsstub.UuidWrapper;

/**
 * 位置とサイズをキーごとに記憶するダイヤログ.
 * <p>
 * dispose時に位置とサイズをClientPreferenceに保存し, 生成時に復元する.
 * </p>
 */
public class LocDialog extends JDialog
{
	/**
	 * Stored with Java serialization inside the location map. Changing the fields changes the
	 * computed serial version, so older stored maps then fail to load.
	 */
	private static class Location implements Serializable
	{
		public Dimension dimension;
		public Point point;
	}
	private static final String TASK_LIST_FRAME_KEY = "TaskListFrame_visible";
	/**
	 * Every constructed dialog registers here, so disposeAll() can save each location.
	 */
	private static final Set<LocDialog> INSTANCES = new HashSet<LocDialog>();
	private static final String LOCATION_MAP_KEY = "locationMap";
	private static ClientPreference pref = ClientPreference.getInstance();

	private String key;

	/**
	 * Dialogs with the same key share one saved location; the two-argument constructor uses the
	 * title as the key.
	 */
	protected LocDialog(Window owner, String title, String key)
	        throws HeadlessException
	{
		super(owner);
		setTitle(title);
		// A saved location applied by loadLocation() replaces platform placement.
		setLocationByPlatform(true);
		this.key = key;
		loadLocation();

		INSTANCES.add(this);
	}

	protected LocDialog(Window owner, String title)
	        throws HeadlessException
	{
		this(owner, title, title);
	}

	@SuppressWarnings("unchecked")
	private HashMap<String, Location> getLocationMap() throws IOException
	{
		// Read-modify-write of the whole map, so entries saved by other dialogs are kept.
		Object o = pref.deserialize(LOCATION_MAP_KEY);

		if (o == null)
			return new HashMap<String, Location>();
		else
			return new HashMap<String, Location>((Map<String, Location>)o);
	}

	private void loadLocation()
	{
		try
		{
			Map<String, Location> locationMap = getLocationMap();

			if (locationMap.containsKey(key))
			{
				Location l = locationMap.get(key);
				// The size is restored as the preferred size, which pack() uses.
				this.setPreferredSize(l.dimension);
				this.setLocation(l.point);
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public void dispose()
	{
		// Saved before super.dispose(), while size and location still describe the open dialog.
		saveLocation();
		super.dispose();
	}

	private void saveLocation()
	{
		Location l = new Location();
		l.dimension = this.getSize();
		l.point = this.getLocation();
		try
		{
			HashMap<String, Location> locationMap = getLocationMap();
			locationMap.put(key, l);
			pref.serialize(LOCATION_MAP_KEY, locationMap);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * 前回終了時に開いたままにしていたTaskListDialogを復帰させる.
	 */
	@SuppressWarnings("unchecked")
	public static void loadTaskListDialogs()
	{
		try
		{
			// If nothing was stored, no dialog is reopened.
			Object o = pref.deserialize(TASK_LIST_FRAME_KEY);

			List<UuidWrapper> visibleTaskStackIdList;

			if (o == null)
				visibleTaskStackIdList = new ArrayList<UuidWrapper>();
			else
				visibleTaskStackIdList = (List<UuidWrapper>)o;

			for (TaskStackWrapper ts : App.getStub().getTaskStackList())
			{
				if (visibleTaskStackIdList.contains(ts.getId()))
				{
					TaskListDialog tld = TaskListDialog.getInstance(ts);
					tld.load();
					tld.setVisible(true);
				}
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Records the ids of visible TaskListDialogs and also hides them.
	 */
	public static void saveTaskListDialogs()
	{
		List<UuidWrapper> visibleTaskStackIdList = new ArrayList<UuidWrapper>();

		for (TaskListDialog tld : TaskListDialog.getAllInstance())
		{
			if (tld.isVisible())
			{
				visibleTaskStackIdList.add(tld.getTaskStack().getId());
				tld.setVisible(false);
			}
		}

		try
		{
			pref.serialize(TASK_LIST_FRAME_KEY, visibleTaskStackIdList);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each dispose() saves that dialog's location.
	 */
	public static void disposeAll()
	{
		List<UuidWrapper> visibleTaskStackIdList = new ArrayList<UuidWrapper>();

		for (LocDialog dialog : INSTANCES)
		{
			if (dialog instanceof TaskListDialog)
			{
				TaskListDialog tld = (TaskListDialog)dialog;
				if (tld.isVisible())
					visibleTaskStackIdList.add(tld.getTaskStack().getId());
			}
			dialog.dispose();
		}

	}

}
