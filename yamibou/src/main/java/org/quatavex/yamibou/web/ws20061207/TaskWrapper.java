/*
 * Converts a Task between record form and a web-service bean. The constructor wraps its id,
 * article id and task stack id in UUIDWrapper and copies priority, and createTask unwraps them
 * into a new Task.
 */
package org.quatavex.yamibou.web.ws20061207;

import org.quatavex.yamibou.record.Task;

public class TaskWrapper {
	private UUIDWrapper id;
	private long priority;
	private UUIDWrapper articleId;
	private UUIDWrapper taskStackId;
	
	public TaskWrapper() {
		super();
	}
	
	public TaskWrapper(Task task) {
		super();
		this.id = new UUIDWrapper(task.getId());
		this.priority = task.getPriority();
		this.articleId = new UUIDWrapper(task.getArticleId());
		this.taskStackId = new UUIDWrapper(task.getTaskStackId());
	}
	
	/**
	 * All three UUIDWrapper fields must be set before calling, since each goes through toUUID and
	 * none gets the empty check ArticleWrapper applies to its reference.
	 */
	public Task createTask() {
		Task task = new Task();
		task.setId(id.toUUID());
		task.setPriority(priority);
		task.setArticleId(articleId.toUUID());
		task.setTaskStackId(taskStackId.toUUID());
		return task;
	}

	public UUIDWrapper getArticleId() {
		return articleId;
	}

	public void setArticleId(UUIDWrapper articleId) {
		this.articleId = articleId;
	}

	public UUIDWrapper getId() {
		return id;
	}

	public void setId(UUIDWrapper id) {
		this.id = id;
	}

	public long getPriority() {
		return priority;
	}

	public void setPriority(long priority) {
		this.priority = priority;
	}

	public UUIDWrapper getTaskStackId() {
		return taskStackId;
	}

	public void setTaskStackId(UUIDWrapper taskStackId) {
		this.taskStackId = taskStackId;
	}
}
