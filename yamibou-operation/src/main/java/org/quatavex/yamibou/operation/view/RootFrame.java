package org.quatavex.yamibou.operation.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.quatavex.yamibou.operation.App;

/**
 * メインウィンドウ.
 * <p>
 * 受信, 検索, 確定, 終了, 投稿者の作成, 設定のボタンを持ち, 記事一覧, タスクスタック一覧, ごみ箱の
 * 各ダイアログを開く. シングルトン.
 * </p>
 */
@SuppressWarnings("serial")
public class RootFrame extends JFrame {

	/**
	 * 各シングルトンダイアログはこれを親にするので, それらは start() で初めて参照する.
	 */
	public static final RootFrame INSTANCE = new RootFrame();

	private JButton acceptButton;
	private JLabel arrivalLabel;
	private JLabel arrivalCountLabel;
	private JLabel countLabel;
	private JLabel searchLabel;
	private JTextField keywordTextField;
	private JButton searchButton;
	private JButton commitButton;
	private JButton exitButton;
	private JButton createAuthorButton;
	private JButton configurationButton;

	private RootFrame() {
		super(Message.RootFrame.ROOT_FRAME_TITLE.toString());
		initComponents();
	}

	/**
	 * 一覧を受信して各ダイアログと自身を表示し, 前回開いていたタスクリストを復帰させる.
	 */
	public void start() throws RemoteException {
		load();
		TaskStackListDialog.INSTANCE.load();

		setVisible(true);
		NewArticleListDialog.INSTANCE.setVisible(true);
		UntaskedArticleListDialog.INSTANCE.setVisible(true);
		SendBackArticleListDialog.INSTANCE.setVisible(true);
		TaskStackListDialog.INSTANCE.setVisible(true);
		DustBoxDialog.INSTANCE.setVisible(true);
		LocDialog.loadTaskListDialogs();
	}

	/**
	 * 新着, 未分類, 差し戻しの一覧を読み直し, 新着の件数を表示する.
	 */
	private void load() throws RemoteException {
		NewArticleListDialog.INSTANCE.load();
		UntaskedArticleListDialog.INSTANCE.load();
		SendBackArticleListDialog.INSTANCE.load();
		arrivalCountLabel.setText(Integer.toString(NewArticleListDialog.INSTANCE.model.getSize()));
	}

	/**
	 * 全タスクリストの並びとごみ箱をサーバーに反映し, 一覧を読み直す.
	 */
	private void commit() throws RemoteException {
		TaskListDialog.commitAll();
		DustBoxDialog.INSTANCE.flush();
		// 書き込みが索引に入るのを待ってから読み直す.
		App.getStub().await();
		load();
	}

	private void search() {
		SearchTerm term = new SearchTerm();
		term.setKeyword(keywordTextField.getText());
		term.setSubject(SearchTerm.Subject.ARTICLE);
		// SearchFrame のスレッド単位チェックボックスの初期値と合わせる.
		term.setThreadSearch(true);
		try {
			SearchFrame frame = new SearchFrame(term);
			frame.initSearch();
			frame.setVisible(true);
		} catch (RemoteException e) {
			Message.showConnectionError(this);
		}
	}

	/**
	 * 確定するかを尋ね, 開いているタスクリストと各ダイアログの位置を保存して終了する.
	 */
	private void exit() {
		int r = JOptionPane.showConfirmDialog(this,
				Message.RootFrame.COMMIT_EXIT_CONFIRM_MESSAGE.toString(),
				Message.Common.CONFIRM_TITLE.toString(),
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (r != JOptionPane.YES_OPTION && r != JOptionPane.NO_OPTION) {
			return;
		}
		if (r == JOptionPane.YES_OPTION) {
			try {
				commit();
			} catch (RemoteException e) {
				Message.showConnectionError(this);
				return;
			}
		}
		LocDialog.saveTaskListDialogs();
		LocDialog.disposeAll();
		dispose();
		System.exit(0);
	}

	private void initComponents() {
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setLocationByPlatform(true);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				exit();
			}
		});

		acceptButton = new JButton(Message.RootFrame.ACCEPT_BUTTON_TEXT.toString());
		acceptButton.setToolTipText(Message.RootFrame.ACCEPT_BUTTON_TOOLTIP.toString());
		acceptButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try {
					load();
				} catch (RemoteException e) {
					Message.showConnectionError(RootFrame.this);
				}
			}
		});

		arrivalLabel = new JLabel(Message.RootFrame.ARRIVAL_LABEL.toString());
		arrivalCountLabel = new JLabel("0");
		countLabel = new JLabel(Message.RootFrame.COUNT_LABEL.toString());

		searchLabel = new JLabel(Message.RootFrame.SEARCH_LABEL.toString());
		keywordTextField = new JTextField(20);
		searchLabel.setLabelFor(keywordTextField);
		searchButton = new JButton(Message.RootFrame.SEARCH_KEYWORD_BUTTON_TEXT.toString());
		ActionListener searchAction = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				search();
			}
		};
		keywordTextField.addActionListener(searchAction);
		searchButton.addActionListener(searchAction);

		commitButton = new JButton(Message.RootFrame.COMMIT_BUTTON_TEXT.toString());
		commitButton.setToolTipText(Message.RootFrame.COMMIT_BUTTON_TOOLTIP.toString());
		commitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try {
					commit();
				} catch (RemoteException e) {
					Message.showConnectionError(RootFrame.this);
				}
			}
		});

		exitButton = new JButton(Message.RootFrame.EXIT_BUTTON_TEXT.toString());
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				exit();
			}
		});

		createAuthorButton = new JButton(Message.RootFrame.CREATE_AUTHOR_BUTTON_TEXT.toString());
		createAuthorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				new NewAuthorDialog(RootFrame.this).setVisible(true);
			}
		});

		configurationButton = new JButton(Message.RootFrame.CONFIGURATION_BUTTON_TEXT.toString());
		configurationButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				new ConfigurationDialog(RootFrame.this).setVisible(true);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(acceptButton)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(arrivalLabel)
				.addComponent(arrivalCountLabel)
				.addComponent(countLabel))
			.addGroup(layout.createSequentialGroup()
				.addComponent(searchLabel)
				.addComponent(keywordTextField)
				.addComponent(searchButton))
			.addGroup(layout.createSequentialGroup()
				.addComponent(createAuthorButton)
				.addComponent(configurationButton)
				.addPreferredGap(ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(commitButton)
				.addComponent(exitButton)));
		layout.setVerticalGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(acceptButton)
				.addComponent(arrivalLabel)
				.addComponent(arrivalCountLabel)
				.addComponent(countLabel))
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(searchLabel)
				.addComponent(keywordTextField)
				.addComponent(searchButton))
			.addGroup(layout.createParallelGroup(Alignment.BASELINE)
				.addComponent(createAuthorButton)
				.addComponent(configurationButton)
				.addComponent(commitButton)
				.addComponent(exitButton)));
		pack();
	}
}
