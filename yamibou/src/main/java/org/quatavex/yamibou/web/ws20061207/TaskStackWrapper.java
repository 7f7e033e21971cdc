/*
 * Converts a TaskStack between record form and a web-service bean, copying id, name and last
 * priority each way. createTaskStack builds a new record and needs id set, because it calls toUUID
 * on it.
 */
package org.quatavex.yamibou.web.ws20061207;

import org.quatavex.yamibou.record.TaskStack;

public class TaskStackWrapper {
	private UUIDWrapper id;
	private String name;
	/**
	 * Copied unchanged from TaskStack.getLastPriority; nothing here checks or adjusts it.
	 */
	private long lastPriority;
	
	public TaskStackWrapper() {
		super();
	}
	
	public TaskStackWrapper(TaskStack taskStack) {
		super();
		this.id = new UUIDWrapper(taskStack.getId());
		this.name = taskStack.getName();
		this.lastPriority = taskStack.getLastPriority();
	}
	
	public TaskStack createTaskStack() {
		TaskStack taskStack = new TaskStack();
		taskStack.setId(id.toUUID());
		taskStack.setLastPriority(lastPriority);
		taskStack.setName(name);
		return taskStack;
	}

	public UUIDWrapper getId() {
		return id;
	}

	public void setId(UUIDWrapper id) {
		this.id = id;
	}

	public long getLastPriority() {
		return lastPriority;
	}

	public void setLastPriority(long lastPriority) {
		this.lastPriority = lastPriority;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
