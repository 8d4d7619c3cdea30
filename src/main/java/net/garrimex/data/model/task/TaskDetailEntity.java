/*
 * Holds the detail of a single task in mutable fields: codes, status strings, timestamps, rating
 * and feedback counts, and a set of boolean flags. Each field is read and written through a plain
 * getter and setter. Nothing validates or derives values, so unset object fields stay null,
 * numbers stay 0 and flags stay false. Callers must keep any relation between fields consistent
 * themselves, for example between a flag and its matching count.
 */
package net.garrimex.data.model.task;

import java.util.List;

import net.garrimex.core.net.json.GenericType;

public class TaskDetailEntity {

	private String taskCode;
	private String status;
	private int statusListViewMode;
	/**
	 * Declares String as the list's element type, which Java generics erasure otherwise hides from
	 * reflection-based JSON binding at runtime.
	 */
	@GenericType(String.class)
	private List<String> statusList;
	private String currentStatus;
	/**
	 * Times are stored as raw longs; their unit and origin depend on whoever fills the entity, not
	 * on this class.
	 */
	private long createTime;
	private long evaluationTime;
	private long stayTime;

	/**
	 * Neither star nor defaultStar is range-checked, so any int, including a negative one, is kept
	 * as given.
	 */
	private int star;
	private int defaultStar;
	private long replyTime;
	private String content;
	private int goodFeedbackNum;
	private int badFeedbackNum;
	/**
	 * This is held as a plain String despite its name; nothing in this class parses it into items.
	 */
	private String messageList;


	/**
	 * The boolean fields keep the is prefix while their setters drop it, so setTaskFinished writes
	 * isTaskFinished and isTaskFinished() reads it back.
	 */
	private boolean isTaskFinished;
	private boolean isViolationSla;
	private String ratingMsg;
	private boolean isResolve;
	private boolean isEvaluate;
	private boolean isUnRead;

	/**
	 * This is an opaque String here; isShowFeedback is a separate flag and is not derived from it.
	 */
	private String satisfyFeedbackSetting;
	private boolean isShowFeedback;
	private boolean isPlayerReply;
	private boolean isPlayerReplyPresent;

	public int getBadFeedbackNum() {
		return badFeedbackNum;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public int getDefaultStar() {
		return defaultStar;
	}

	public long getEvaluationTime() {
		return evaluationTime;
	}

	public int getGoodFeedbackNum() {
		return goodFeedbackNum;
	}

	public String getMessageList() {
		return messageList;
	}

	public String getRatingMsg() {
		return ratingMsg;
	}

	public long getReplyTime() {
		return replyTime;
	}

	public String getSatisfyFeedbackSetting() {
		return satisfyFeedbackSetting;
	}

	public int getStar() {
		return star;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes show up in this
	 * entity; the value is null until set.
	 */
	public List<String> getStatusList() {
		return statusList;
	}

	public int getStatusListViewMode() {
		return statusListViewMode;
	}

	public long getStayTime() {
		return stayTime;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public boolean isEvaluate() {
		return isEvaluate;
	}

	public boolean isPlayerReply() {
		return isPlayerReply;
	}

	public boolean isPlayerReplyPresent() {
		return isPlayerReplyPresent;
	}

	public boolean isResolve() {
		return isResolve;
	}

	public boolean isShowFeedback() {
		return isShowFeedback;
	}

	public boolean isTaskFinished() {
		return isTaskFinished;
	}

	public boolean isUnRead() {
		return isUnRead;
	}

	public boolean isViolationSla() {
		return isViolationSla;
	}

	public void setBadFeedbackNum(int badFeedbackNum) {
		this.badFeedbackNum = badFeedbackNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setDefaultStar(int defaultStar) {
		this.defaultStar = defaultStar;
	}

	public void setEvaluate(boolean evaluate) {
		isEvaluate = evaluate;
	}

	public void setEvaluationTime(long evaluationTime) {
		this.evaluationTime = evaluationTime;
	}

	public void setGoodFeedbackNum(int goodFeedbackNum) {
		this.goodFeedbackNum = goodFeedbackNum;
	}

	public void setMessageList(String messageList) {
		this.messageList = messageList;
	}

	public void setPlayerReply(boolean playerReply) {
		isPlayerReply = playerReply;
	}

	public void setPlayerReplyPresent(boolean playerReplyPresent) {
		isPlayerReplyPresent = playerReplyPresent;
	}

	public void setRatingMsg(String ratingMsg) {
		this.ratingMsg = ratingMsg;
	}

	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}

	public void setResolve(boolean resolve) {
		isResolve = resolve;
	}

	public void setSatisfyFeedbackSetting(String satisfyFeedbackSetting) {
		this.satisfyFeedbackSetting = satisfyFeedbackSetting;
	}

	public void setShowFeedback(boolean showFeedback) {
		isShowFeedback = showFeedback;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Keeps the caller's list reference as it is, so later changes to that list are visible
	 * through getStatusList.
	 */
	public void setStatusList(List<String> statusList) {
		this.statusList = statusList;
	}

	public void setStatusListViewMode(int statusListViewMode) {
		this.statusListViewMode = statusListViewMode;
	}

	public void setStayTime(long stayTime) {
		this.stayTime = stayTime;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public void setTaskFinished(boolean taskFinished) {
		isTaskFinished = taskFinished;
	}

	public void setUnRead(boolean unRead) {
		isUnRead = unRead;
	}

	public void setViolationSla(boolean violationSla) {
		isViolationSla = violationSla;
	}
}
