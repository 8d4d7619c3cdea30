/*
 * Holds one task as a row of a list: ids, title, content, status strings, a status index, the
 * creation time and an unread flag. Each field has a plain getter and setter with no validation,
 * and unset fields keep Java defaults.
 */
package net.garrimex.data.model.task;

public class TaskEntity {

	private String id;
	private String taskCode;
	private String playerContent;
	private String title;
	private int statusListViewMode;
	private String currentStatus;
	private String status;
	private long createTime;
	/**
	 * Unlike in the detail entity, this flag has no is prefix, so the field, isUnRead() and
	 * setUnRead all use the name unRead.
	 */
	private boolean unRead;
	private String ticketId;
	/**
	 * Defaults to 0 until set; nothing here bounds it against the number of statuses.
	 */
	private int statusIndex;



	public long getCreateTime() {
		return createTime;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public String getId() {
		return id;
	}

	public String getPlayerContent() {
		return playerContent;
	}

	public String getStatus() {
		return status;
	}

	public int getStatusIndex() {
		return statusIndex;
	}

	public int getStatusListViewMode() {
		return statusListViewMode;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public String getTicketId() {
		return ticketId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isUnRead() {
		return unRead;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPlayerContent(String playerContent) {
		this.playerContent = playerContent;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusIndex(int statusIndex) {
		this.statusIndex = statusIndex;
	}

	public void setStatusListViewMode(int statusListViewMode) {
		this.statusListViewMode = statusListViewMode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnRead(boolean unRead) {
		this.unRead = unRead;
	}
}
