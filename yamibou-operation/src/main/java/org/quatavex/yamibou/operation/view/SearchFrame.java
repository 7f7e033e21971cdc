/*
 * A Swing window that lets the user edit a SearchTerm (keyword, article or author-name subject,
 * similarity and thread flags, date range), runs it through SearchTerm.search, and shows one page
 * of up to SEARCH_LENGTH hits in a read-only three-column table. Each search trigger (Enter in the
 * keyword field, the search button, the date-range dialog, the next button) first sets the term's
 * offset, then calls search() to copy the widgets into the term and fill the table, then refresh()
 * to copy the term back into the widgets and title. Every table cell holds the whole
 * ArticleWrapper, and the shared helper getCellContent turns it into per-column text for
 * rendering, sorting and clipboard copy. Double-clicking a row opens the thread dialog on that
 * article.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.table.TableStringConverter;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.SearchResultWrapper;

public class SearchFrame extends javax.swing.JFrame {
	/**
	 * Page size passed to every search; the next button advances the offset by this amount, so
	 * pages start at offsets 0, 100, 200 and so on.
	 */
	private static final int SEARCH_LENGTH = 100;

	private ButtonGroup searchSubjectButtonGroup;

	private JButton dateRangeButton;

	private JButton searchButton;

	private JButton nextHitButton;

	private JCheckBox similarityCheckBox;

	private JCheckBox threadCheckBox;

	private JLabel hitLabel;

	private JRadioButton articleRadioButton;

	private JRadioButton userNameRadioButton;

	private JScrollPane tableScrollPane;

	private JTable table;

	private JTextField keywordTextField;

	private JTextField dateRangeTextField;

	private JTextField hitTextField;

	// 現在の検索条件を保持する検索条件ラッパーです。
	private SearchTerm searchTerm;

	/**
	 * The row sorter is built over this same instance, and setSearchResultList refills its rows in
	 * place rather than creating a new model.
	 */
	private MyTableModel model;

	/**
	 * Widgets are built before the term is stored, and refresh() then copies the term into them.
	 * No search runs here: the table keeps the model's initial rows until initSearch or a search
	 * action fills it.
	 */
	public SearchFrame(SearchTerm searchTerm) {
		initComponents();
		this.searchTerm = searchTerm;
		refresh();
	}

	// 検索結果をテーブルに設定し、ヒット件数表示と「次へ」ボタンを更新する
	private void setSearchResultList(SearchResultWrapper sr) {
		// Rows are cleared first, so a new page replaces the old one instead of being appended to
		// it.
		model.setRowCount(0);
		for (ArticleWrapper a : sr.getArticleList()) {
			// The same ArticleWrapper goes into all three columns; the renderer and the string
			// converter pick the text by column index.
			model.addRow(new Object[] { a, a, a });
		}
		table.setModel(model);
		int hits = sr.getHitLength();
		int length = sr.getArticleList().length;

		// Example: offset 100, 100 articles and 250 hits shows "101 - 200 in 250". An empty page
		// at offset 0 skips the increment and shows "0 - 0 in 0", so the start never exceeds the
		// end.
		int start = searchTerm.getOffset();
		if (length > 0) {
			start++;
		}
		hitTextField.setText("" + start + " - " + (searchTerm.getOffset() + length)
				+ " in " + hits);
		// Next is enabled only while hits remain past this page. With offset 100 and 100 articles,
		// 200 < 250 enables it; on the following page, 200 + 50 = 250 disables it.
		nextHitButton.setEnabled(searchTerm.getOffset() + length < hits);
	}

	/**
	 * A null bound means that side of the range is open, and it is passed through as null so
	 * getDateRangeString can tell which sides are set.
	 */
	private String getShortDateString(Calendar d) {
		// null for infinity
		if (d == null)
			return null;

		return Utils.SHORT_DATE_FORMAT.format(d.getTime());

	}

	/**
	 * Both bounds with lower before upper give "L - U", equal bounds give "L", lower only gives "L
	 * -", upper only gives "- U", and neither gives an empty string. A lower bound after the upper
	 * bound throws IllegalStateException.
	 */
	private String getDateRangeString() {
		String lower = getShortDateString(searchTerm.getRangeLower());

		String upper = getShortDateString(searchTerm.getRangeUpper());

		if (lower != null && upper != null) {
			int d = searchTerm.getRangeLower()
					.compareTo(searchTerm.getRangeUpper());
			if (d < 0)
				return lower + " - " + upper;
			else if (d == 0)
				return lower;
			else {
				// ここにはこないはず
				throw new IllegalStateException("lower should be smaller than upper");
			}

		} else if (lower != null)
			return lower + " -";
		else if (upper != null)
			return "- " + upper;
		else
			return "";
	}

	/**
	 * Pushes the term back into the keyword field, the title (prefix plus keyword), the range text
	 * and the subject radio buttons; the two checkboxes are left unchanged. A null subject fails
	 * in the switch with NullPointerException.
	 */
	private void refresh() {
		keywordTextField.setText(searchTerm.getKeyword());
		setTitle(Message.SearchFrame.SEARCH_FRAME_TITLE_PREFIX.toString()
				+ searchTerm.getKeyword());

		dateRangeTextField.setText(getDateRangeString());

		switch (searchTerm.getSubject()) {
			case ARTICLE:
				articleRadioButton.setSelected(true);
				break;
			case USER_NAME:
				userNameRadioButton.setSelected(true);
				break;
			default:
				throw new RuntimeException("unknown Subject");
		}
	}

	// 検索処理
	private void search() {
		// Widget state is copied into the shared term before the query runs. The offset is not
		// touched here, so each caller must set it first.
		searchTerm.setKeyword(keywordTextField.getText());
		searchTerm.setSimilaritySearch(similarityCheckBox.isSelected());
		// Author-name searches always clear the thread flag, matching the thread checkbox being
		// disabled for that subject.
		if (userNameRadioButton.isSelected()) {
			searchTerm.setThreadSearch(false);
			searchTerm.setSubject(SearchTerm.Subject.USER_NAME);
		} else {
			searchTerm.setThreadSearch(threadCheckBox.isSelected());
			searchTerm.setSubject(SearchTerm.Subject.ARTICLE);

			// The range text is re-rendered from the term only in the article branch.
			dateRangeTextField.setText(getDateRangeString());
		}

		try {
			setSearchResultList(searchTerm.search(SEARCH_LENGTH));
		} catch (RemoteException e) {
			Message.showConnectionError(SearchFrame.this);
		}
	}

	// 現在の検索条件で最初の検索を行う
	public void initSearch() throws RemoteException {
		setSearchResultList(searchTerm.search(SEARCH_LENGTH));
	}

	/**
	 * rowAtPoint returns -1 for a click below the last row, and that case is ignored.
	 */
	private void tableDoubleClicked(int row) {
		if (row < 0)
			return;
		// 行番号は表示上の順序なので、ソート後もJTable経由で取得する
		ArticleWrapper a = (ArticleWrapper) table.getValueAt(row, 0);

		try {
			// The dialog is looked up by the article's root id from Utils.getRootId, and then the
			// clicked article is selected inside it.
			ThreadDialog thread = ThreadDialog.getInstance(Utils.getRootId(a));
			thread.setSelectedArticle(a.getId());
			thread.setVisible(true);
		} catch (RemoteException e) {
			Message.showConnectionError(SearchFrame.this);
		}

	}

	private void initComponents() {
		setLocationByPlatform(true);

		searchSubjectButtonGroup = new javax.swing.ButtonGroup();
		keywordTextField = new javax.swing.JTextField();
		articleRadioButton = new javax.swing.JRadioButton();
		userNameRadioButton = new javax.swing.JRadioButton();
		similarityCheckBox = new javax.swing.JCheckBox();
		threadCheckBox = new javax.swing.JCheckBox();
		dateRangeTextField = new javax.swing.JTextField();
		dateRangeButton = new javax.swing.JButton();
		searchButton = new javax.swing.JButton();
		hitTextField = new javax.swing.JTextField();
		hitLabel = new javax.swing.JLabel();
		nextHitButton = new javax.swing.JButton();
		tableScrollPane = new javax.swing.JScrollPane();
		table = new javax.swing.JTable();

		// Enter in the keyword field restarts at the first page, using the same offset, search,
		// refresh order as the search button.
		keywordTextField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				searchTerm.setOffset(0);
				search();
				refresh();
			}
		});

		searchSubjectButtonGroup.add(articleRadioButton);
		articleRadioButton.setSelected(true);
		articleRadioButton
				.setText(Message.SearchFrame.ARTICLE_BUTTON_TEXT.toString());
		articleRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		articleRadioButton.setMargin(new Insets(0, 0, 0, 0));
		articleRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The thread checkbox is enabled only while the article subject is selected; the
				// listener on the other radio button keeps the same rule.
				threadCheckBox.setEnabled(articleRadioButton.isSelected());
			}
		});

		searchSubjectButtonGroup.add(userNameRadioButton);
		userNameRadioButton.setText(Message.SearchFrame.AUTHOR_NAME_BUTTON_TEXT
				.toString());
		userNameRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		userNameRadioButton.setMargin(new Insets(0, 0, 0, 0));
		userNameRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				threadCheckBox.setEnabled(!userNameRadioButton.isSelected());
			}
		});

		similarityCheckBox.setText(Message.SearchFrame.SIMILARITY_CHECKBOX_TEXT
				.toString());
		similarityCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		similarityCheckBox.setMargin(new Insets(0, 0, 0, 0));

		// Thread search starts on and enabled, because the article radio button is selected
		// initially.
		threadCheckBox.setSelected(true);
		threadCheckBox.setText(Message.SearchFrame.THREAD_CHECKBOX_TEXT.toString());
		threadCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		threadCheckBox.setMargin(new Insets(0, 0, 0, 0));

		// The range text is read-only and changes only through the date-range dialog and refresh.
		dateRangeTextField.setEditable(false);

		dateRangeButton.setText(Message.SearchFrame.DATE_RANGE_BUTTON_TEXT
				.toString());
		dateRangeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				DateRangeDialog dialog = new DateRangeDialog(searchTerm);
				dialog.setLocationRelativeTo(SearchFrame.this);
				dialog.setVisible(true);
				// Whatever term the dialog returns replaces the frame's term, so every later
				// search and refresh uses it, and the search then restarts at offset 0.
				searchTerm = dialog.getSearchTerm();
				searchTerm.setOffset(0);
				search();
				refresh();
			}
		});

		searchButton.setText(Message.SearchFrame.SEARCH_BUTTON_TEXT.toString());
		searchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				searchTerm.setOffset(0);
				search();
				refresh();
			}
		});

		hitTextField.setEditable(false);

		hitLabel.setLabelFor(hitTextField);
		hitLabel.setText(Message.SearchFrame.HIT_LABEL.toString());

		nextHitButton.setText(Message.SearchFrame.NEXT_HIT_BUTTON_TEXT.toString());
		nextHitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Moves one page forward; the button is only enabled while setSearchResultList
				// found more hits beyond the current page.
				searchTerm.setOffset(searchTerm.getOffset() + SEARCH_LENGTH);
				search();
				refresh();
			}
		});

		// The four all-null rows are placeholders that the first setSearchResultList call clears.
		model = new MyTableModel(new Object[][] { { null, null, null },
				{ null, null, null }, { null, null, null }, { null, null, null } },
				new String[] { Message.SearchFrame.AUTHOR_COL_TEXT.toString(),
						Message.SearchFrame.CONTENT_COL_TEXT.toString(),
						Message.SearchFrame.DATE_COL_TEXT.toString() });

		table.setModel(model);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only double clicks act; single clicks just select rows.
				if (e.getClickCount() == 2)
					tableDoubleClicked(table.rowAtPoint(e.getPoint()));
			}
		});

		// A row height of 32 pixels gives room for the two-row text area the renderer returns.
		table.setRowHeight(32);
		table.setColumnSelectionAllowed(false);

		// 各セルには ArticleWrapper が入っているので、表示文字列でソートする
		TableRowSorter<MyTableModel> rowSorter = new TableRowSorter<MyTableModel>(
				model);
		// Cells hold ArticleWrapper objects, so the sorter compares the converter's per-column
		// strings.
		rowSorter.setStringConverter(new MyTableStringConverter());
		table.setRowSorter(rowSorter);

		MyTableCellRenderer renderer = new MyTableCellRenderer();

		// One renderer instance serves all three columns; it creates a new JTextArea on every
		// call.
		table.getColumnModel().getColumn(0).setCellRenderer(renderer);
		table.getColumnModel().getColumn(1).setCellRenderer(renderer);
		table.getColumnModel().getColumn(2).setCellRenderer(renderer);

		// 作成者列と日時列は幅を固定する
		TableColumn col = table.getColumnModel().getColumn(0);
		// Author and date columns are fixed at 70 pixels, so resizing the window changes only the
		// content column.
		col.setMinWidth(70);
		col.setMaxWidth(70);
		col.setResizable(false);

		col = table.getColumnModel().getColumn(2);
		col.setMinWidth(70);
		col.setMaxWidth(70);
		col.setResizable(false);

		// The adapter registers itself on the table in its constructor, so the instance does not
		// need to be stored.
		new ExcelAdapter();

		tableScrollPane.setViewportView(table);

		// Components are stacked top to bottom: keyword and search button, radio buttons,
		// checkboxes, date range, hit count, table, next button.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout
								.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(tableScrollPane,
										GroupLayout.Alignment.LEADING,
										GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
								.addGroup(
										GroupLayout.Alignment.LEADING,
										layout.createSequentialGroup().addComponent(
												articleRadioButton).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(userNameRadioButton))
								.addGroup(
										GroupLayout.Alignment.LEADING,
										layout.createSequentialGroup().addComponent(
												similarityCheckBox).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(threadCheckBox))
								.addGroup(
										GroupLayout.Alignment.LEADING,
										layout.createSequentialGroup().addComponent(
												dateRangeTextField,
												GroupLayout.PREFERRED_SIZE, 171,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(dateRangeButton))
								.addGroup(
										layout.createSequentialGroup().addComponent(
												keywordTextField, GroupLayout.DEFAULT_SIZE,
												253, Short.MAX_VALUE).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(searchButton))
								.addGroup(
										layout.createSequentialGroup().addComponent(
												hitLabel).addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(hitTextField,
														GroupLayout.PREFERRED_SIZE, 102,
														GroupLayout.PREFERRED_SIZE))
								.addComponent(nextHitButton)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(searchButton).addComponent(
										keywordTextField, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE).addComponent(
										articleRadioButton).addComponent(
										userNameRadioButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE).addComponent(
										similarityCheckBox).addComponent(threadCheckBox))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE).addComponent(
										dateRangeTextField, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).addComponent(
										dateRangeButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE).addComponent(
										hitLabel).addComponent(hitTextField,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 312,
								Short.MAX_VALUE).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addComponent(
								nextHitButton).addContainerGap()));
		pack();
	}

	/**
	 * Standalone preview: it binds App, then on the event thread builds the frame from a fixed
	 * term and fills it with three fixed articles without calling search, and closing the window
	 * exits.
	 */
	public static void main(String[] args) throws RemoteException {
		App.initBinding();

		EventQueue.invokeLater(new Runnable() {
			public void run() {
				SearchFrame frame = new SearchFrame(getMockTerm());
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setSearchResultList(getMockResult());
				frame.setVisible(true);
			}

			// The upper bound is the current time and there is no lower bound, so the range field
			// shows "- " followed by that date.
			private SearchTerm getMockTerm() {
				SearchTerm term = new SearchTerm();
				term.setKeyword("keyword");
				term.setOffset(0);
				term.setRangeUpper(Calendar.getInstance());
				term.setRangeLower(null);
				term.setSimilaritySearch(false);
				term.setSubject(SearchTerm.Subject.ARTICLE);
				term.setThreadSearch(true);
				return term;
			}

			// The hit length of 3 equals the article count, so the field shows "1 - 3 in 3" and
			// next stays disabled because 0 + 3 < 3 is false.
			private SearchResultWrapper getMockResult() {
				SearchResultWrapper sr = new SearchResultWrapper();
				ArticleWrapper[] al = new ArticleWrapper[3];
				al[0] = getMockArticle("author 1", "ハエハエ");
				al[1] = getMockArticle("author 2", "カカカ");
				al[2] = getMockArticle("author 1", "キンチョール");

				sr.setArticleList(al);
				sr.setHitLength(3);
				sr.setOffset(0);

				return sr;
			}

			private ArticleWrapper getMockArticle(String authorName, String content) {
				ArticleWrapper a = new ArticleWrapper();
				a.setContent(content);
				a.setAuthorName(authorName);
				a.setDate(Calendar.getInstance());
				return a;
			}
		});
	}

	// 編集不可のテーブルモデル
	private static class MyTableModel extends DefaultTableModel {
		public MyTableModel(Object[][] data, Object[] columnNames) {
			super(data, columnNames);
		}

		/**
		 * Every cell is read-only, so a double click never starts a cell editor.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * 列ごとのセル表示文字列を返す。
	 */
	static private String getCellContent(ArticleWrapper a, int column) {
		// The column must be a model index. Example for column 1: "a\nb\tc" becomes "a/b c",
		// because newlines turn into "/" and each remaining whitespace character into one space.
		// Any index other than 0, 1 or 2 throws IllegalArgumentException.
		switch (column) {
			case 0:
				return a.getAuthorName();
			case 1:
				return a.getContent().replaceAll("\n", "/").replaceAll("\\s", " ");
			case 2:
				return Utils.FULL_DATE_FORMAT.format(a.getDate().getTime());
			default:
				throw new IllegalArgumentException("bad column index");
		}
	}

	private static class MyTableStringConverter extends TableStringConverter {
		/**
		 * {@inheritDoc}
		 */
		public String toString(TableModel model, int row, int column) {
			// The sorter passes model indices here.
			return getCellContent((ArticleWrapper) model.getValueAt(row, column), column);
		}
	}

	private static class MyTableCellRenderer implements TableCellRenderer {
		/**
		 * {@inheritDoc}
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// The view column is converted to a model index, so the text still follows the data if
			// columns are reordered.
			String content = getCellContent((ArticleWrapper) value, table.convertColumnIndexToModel(column));

			JTextArea ta = new JTextArea(content);
			ta.setLineWrap(true);
			// Two wrapped rows let long content break at word boundaries inside the 32-pixel row.
			ta.setRows(2);
			ta.setWrapStyleWord(true);
			// Selection colors are copied from the table because the returned text area does not
			// inherit them.
			if (isSelected) {
				ta.setBackground(table.getSelectionBackground());
				ta.setForeground(table.getSelectionForeground());
			} else {
				ta.setBackground(table.getBackground());
				ta.setForeground(table.getForeground());
			}
			return ta;
		}
	}

	/**
	 * ExcelAdapter copies the selected rows of the table to the clipboard as
	 * tab-separated text, a format compatible with Excel.
	 */

	private class ExcelAdapter implements ActionListener {

		/**
		 * Registers Ctrl+C on the table.
		 */
		public ExcelAdapter() {
			// Ctrl+C on key press, active only while the table has focus.
			KeyStroke copy = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C,
					ActionEvent.CTRL_MASK, false);
			table.registerKeyboardAction(this, "Copy", copy,
					JComponent.WHEN_FOCUSED);
		}

		/**
		 * Copies the selected rows to the clipboard.
		 */
		public void actionPerformed(ActionEvent e) {

			if (e.getActionCommand().compareTo("Copy") == 0) {
				StringBuffer sbf = new StringBuffer();
				// Check to ensure we have selected only a contiguous block of
				// cells
				int numcols = table.getSelectedColumnCount();
				int numrows = table.getSelectedRowCount();
				int[] rowsselected = table.getSelectedRows();
				int[] colsselected = table.getSelectedColumns();
				// Nothing is selected, so there is nothing to copy.
				if (numrows == 0)
					return;
				// The selection must be one contiguous block. Rows 2, 3 and 4 pass because 3 - 1
				// equals 4 - 2, while rows 2 and 4 fail because 2 - 1 does not equal 4 - 2.
				// Columns are checked the same way.
				if (!((numrows - 1 == rowsselected[rowsselected.length - 1]
						- rowsselected[0]
						&& numrows == rowsselected.length && (numcols - 1 == colsselected[colsselected.length
						- 1]
						- colsselected[0] && numcols == colsselected.length)))) {
					JOptionPane.showMessageDialog(null, "Invalid Copy Selection",
							"Invalid Copy Selection", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Every selected row is copied with all three columns, separated by tabs and ended
				// by a newline, whichever columns were selected.
				for (int i = 0; i < numrows; i++) {
					// The selected indices are view rows and are read through the table, so the
					// copy follows the sorted order on screen.
					ArticleWrapper aw = (ArticleWrapper) table.getValueAt(
							rowsselected[i], 0);

					sbf.append(getCellContent(aw, 0));
					sbf.append("\t");
					sbf.append(getCellContent(aw, 1));
					sbf.append("\t");
					sbf.append(getCellContent(aw, 2));
					sbf.append("\n");
				}
				new JnlpClipboard().setContents(new StringSelection(sbf.toString()));
			}
		}
	}
}
