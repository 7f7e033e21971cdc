package org.quatavex.yamibou.operation;

import java.awt.EventQueue;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JOptionPane;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;
import org.quatavex.yamibou.operation.pref.ClientPreference;
import org.quatavex.yamibou.operation.view.Message;
import org.quatavex.yamibou.operation.view.RootFrame;
import org.quatavex.yamibou.operation.view.ServerAuthDialog;
import org.quatavex.yamibou.wsstub.YamibouLocator;
import org.quatavex.yamibou.wsstub.YamibouWS;

/**
 * オペレーションクライアントの起動クラス.
 * <p>
 * サーバーのコンテキストルートを引数に取り, その /Yamibou にスタブを結んでから RootFrame を表示する.
 * </p>
 */
public class App
{
	private static final String URL_KEY = "serverUrl";
	private static final String USER_NAME_KEY = "serverUserName";
	private static final String PASSWORD_KEY = "serverPassword";

	private static final ClientPreference pref = ClientPreference.getInstance();

	private static YamibouWS stub;
	private static String url;

	/**
	 * CommentDialog で投稿した投稿者の名前とパスワード. null ならまだログインしていない.
	 */
	private static String authorName;
	private static String password;

	/**
	 * @return the server's context root that the stub is bound to
	 */
	public static String getUrl()
	{
		return url;
	}

	public static YamibouWS getStub()
	{
		return stub;
	}

	public static String getAuthorName()
	{
		return authorName;
	}

	public static void setAuthorName(String authorName)
	{
		App.authorName = authorName;
	}

	public static String getPassword()
	{
		return password;
	}

	public static void setPassword(String password)
	{
		App.password = password;
	}

	/**
	 * 各ウィンドウ単体起動用. 前回保存したサーバーとログインで結ぶ. パスワードが保存されていなければ
	 * ServerAuthDialog で尋ねる.
	 */
	public static void initBinding() throws RemoteException
	{
		String url = (String)load(URL_KEY);
		String userName = (String)load(USER_NAME_KEY);
		String serverPassword = (String)load(PASSWORD_KEY);

		if (serverPassword == null)
		{
			if (!login(url))
				throw new IllegalStateException("login cancelled");
			return;
		}
		bind(url, userName, serverPassword);
	}

	private static void bind(String url, String userName, String serverPassword) throws RemoteException
	{
		try
		{
			stub = new YamibouLocator().getYamibouWSPort(new URL(url + "/Yamibou"));
		}
		catch (MalformedURLException | ServiceException e)
		{
			throw new RemoteException(url, e);
		}
		if (stub == null)
			throw new RemoteException(url);

		((Stub)stub).setUsername(userName);
		((Stub)stub).setPassword(serverPassword);
		App.url = url;
		// 認証に失敗すればここで RemoteException になる.
		stub.getTaskStackList();
	}

	/**
	 * ServerAuthDialog でサーバーとログインを尋ね, 通るまで繰り返す. キャンセルされたら false.
	 */
	private static boolean login(String url)
	{
		String userName = (String)load(USER_NAME_KEY);
		String serverPassword = (String)load(PASSWORD_KEY);
		ServerAuthDialog dialog = new ServerAuthDialog(url, userName, serverPassword);

		while (true)
		{
			dialog.setVisible(true);
			if (!dialog.isOK())
				return false;

			try
			{
				bind(dialog.getUrl(), dialog.getUserName(), dialog.getPassword());
				break;
			}
			catch (RemoteException e)
			{
				if (e instanceof AxisFault && ((AxisFault)e).getFaultString().startsWith("(401)"))
				{
					JOptionPane.showMessageDialog(dialog, Message.App.AUTHENTICATION_ERROR_TITLE.toString(),
					        Message.App.AUTHENTICATION_ERROR_TITLE.toString(), JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					JOptionPane.showMessageDialog(dialog, Message.App.SERVER_CONNECTION_ERROR_MESSAGE.toString(),
					        Message.App.SERVER_CONNECTION_ERROR_TITLE.toString(), JOptionPane.ERROR_MESSAGE);
				}
			}
		}

		save(URL_KEY, dialog.getUrl());
		save(USER_NAME_KEY, dialog.getUserName());
		save(PASSWORD_KEY, dialog.isSavePassword() ? dialog.getPassword() : null);
		dialog.dispose();
		return true;
	}

	private static Object load(String key)
	{
		try
		{
			return pref.deserialize(key);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	private static void save(String key, Object value)
	{
		try
		{
			pref.serialize(key, value);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * @param args args[0] はサーバーのコンテキストルート (例 http://localhost:8080/yamibou). JNLP の
	 *            $$context が渡される.
	 */
	public static void main(final String[] args)
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				String url = args.length > 0 ? args[0] : (String)load(URL_KEY);
				if (!login(url))
					System.exit(0);

				try
				{
					RootFrame.INSTANCE.start();
				}
				catch (RemoteException e)
				{
					JOptionPane.showMessageDialog(null, Message.App.SERVER_CONNECTION_ERROR_MESSAGE.toString(),
					        Message.App.SERVER_CONNECTION_ERROR_TITLE.toString(), JOptionPane.ERROR_MESSAGE);
					System.exit(1);
				}
			}
		});
	}
}
