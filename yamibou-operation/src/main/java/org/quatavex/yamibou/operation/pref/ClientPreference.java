package org.quatavex.yamibou.operation.pref;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * クライアントの設定を java.util.prefs に保存する.
 * <p>
 * 値は Java 直列化したバイト列として, このパッケージのユーザーノードにキーごとに保存する.
 * </p>
 */
public class ClientPreference
{
	private static final ClientPreference INSTANCE = new ClientPreference();

	private final Preferences node = Preferences.userNodeForPackage(ClientPreference.class);

	private ClientPreference()
	{
	}

	public static ClientPreference getInstance()
	{
		return INSTANCE;
	}

	/**
	 * 保存されていなければ null を返す.
	 */
	public Object deserialize(String key) throws IOException
	{
		byte[] bytes = node.getByteArray(key, null);
		if (bytes == null)
			return null;

		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try
		{
			return in.readObject();
		}
		catch (ClassNotFoundException e)
		{
			throw new IOException(e);
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * 直列化して保存し, すぐに書き出す.
	 */
	public void serialize(String key, Object value) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(value);
		out.close();

		node.putByteArray(key, bytes.toByteArray());
		try
		{
			node.flush();
		}
		catch (BackingStoreException e)
		{
			throw new IOException(e);
		}
	}
}
