package org.quatavex.yamibou.operation.view;

import javax.swing.TransferHandler;

import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.TaskWrapper;

/**
 * 記事とそのタスクをリストに載せる要素。
 * <p>
 * equals() は同一性のまま。ドラッグではコピーを挿入してから元の要素を equals() で
 * 削除するため、内容の等しい要素同士を区別できなければならない。
 * </p>
 */
public class ArticleTaskListElement implements ListElement {
	private final ArticleWrapper article;
	private TaskWrapper task;

	public ArticleTaskListElement(ArticleWrapper article) {
		this(article, null);
	}

	/**
	 * @param task タスク。まだタスクが無い場合は null。
	 */
	public ArticleTaskListElement(ArticleWrapper article, TaskWrapper task) {
		this.article = article;
		this.task = task;
	}

	public ArticleWrapper getArticle() {
		return article;
	}

	public TaskWrapper getTask() {
		return task;
	}

	public void setTask(TaskWrapper task) {
		this.task = task;
	}

	@Override
	public String getContent() {
		return article.getContent();
	}

	/**
	 * The lists drop only between rows, so no element takes a drop.
	 */
	@Override
	public boolean isDropTarget(ListElement[] lea) {
		return false;
	}

	@Override
	public int drop(ListElement[] le) {
		return TransferHandler.NONE;
	}

	/**
	 * The copy shares the article and the task, so a moved row keeps its priority for commit().
	 */
	@Override
	public ListElement copy() {
		return new ArticleTaskListElement(article, task);
	}

	@Override
	public String toString() {
		return article.getContent().replaceAll("\n", "/");
	}
}
