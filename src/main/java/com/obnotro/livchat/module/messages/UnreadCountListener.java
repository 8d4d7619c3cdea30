/*
 * Callback for updated unread totals, passed separately as chatCount and sysCount.
 */
package com.obnotro.livchat.module.messages;

/**
 * 消息未读回调
 */
public interface UnreadCountListener {

    void onUnreadMessageCountUpdate(int chatCount, int sysCount);
}
