/*
 * Contract for an object with a jid that stores and returns its OnlineStatus.
 */
package app.chat.online;

public interface OnlineStatusHolder {
    String getJid();

    OnlineStatus getOnlineStatus();

    void setOnlineStatus(OnlineStatus onlineStatus);
}
