/*
 * A history row: a stored call record, its User and an online status, exposing the user's id as
 * the jid that status lookups use.
 */
package app.videohistory;

import app.chat.online.OnlineStatus;
import app.chat.online.OnlineStatusHolder;

import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

public final class VideoHistoryItem
        implements OnlineStatusHolder {
    public User user;
    public VideoHistoryInfo historyInfo;
    public OnlineStatus onlineStatus;

    @Override
    public final String getJid() {
        User user = this.user;
        // The jid is null when no user was found for the record.
        if (user != null) {
            return user.getEntityID();
        }
        return null;
    }

    @Override
    public final OnlineStatus getOnlineStatus() {
        return this.onlineStatus;
    }

    @Override
    public final void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
