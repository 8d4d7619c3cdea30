/*
 * Plain holder for the ongoing task that HelpCenterHomeEntity.parseDataJson fills from the
 * ongoingTask JSON block. Strings default to "" and numbers to 0 when their keys are missing, and
 * the class adds no checks of its own.
 */
package net.garrimex.data.model.helpcenter;

public class HelpCenterOngoingTask {

    private String currentStatus;
    /**
     * Derived by the parser as unReadCount greater than 0; the raw count is not kept.
     */
    private boolean hasUnread;
    private String status;
    /**
     * Copied as a raw integer with no range check.
     */
    private int statusListViewMode;
    private String taskCode;
    private long time;
    private String title;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusListViewMode() {
        return statusListViewMode;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasUnread() {
        return hasUnread;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setHasUnread(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusListViewMode(int statusListViewMode) {
        this.statusListViewMode = statusListViewMode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
