/*
 * Fixed set of notification actions, each carrying the string key that goes into the notify_action
 * param and into the intent extras built from it.
 */
package com.obnotro.livchat.module.notify;

public enum NotifyAction {
    ACTION_CALL("action_call"), ACTION_CONVERSATION("action_conversation"),
    ACTION_ONLINE("action_online"), ACTION_TOP_GIVER("action_top_giver"),
    ACTION_CHARMING("action_charming"), ACTION_GARRIMEX("action_garrimex"),
    XMPP_ACTION_MESSAGE_ADD("xmpp_notify_meage_add"),
    XMPP_ACTION_ANCHOR_ONLINE("xmpp_notify_anchor_online"),
    XMPP_ACTION_CHARMING("xmpp_notify_charming"),
    XMPP_ACTION_TOP_GIVER("xmpp_notify_top_giver"),
    XMPP_ACTION_ANCHOR_LIKE_ME("xmpp_notify_anchor_like_me"),
    VIDEO_CHAT_CONTINUE("video_chat_continue"),
    XMPP_ACTION_ANCHOR_MISSED_CALL("xmpp_action_anchor_missed_call");

    private final String key;

    NotifyAction(String value) {
        this.key = value;
    }

    /**
     * Returns the key rather than the constant name, so checks such as notificationId's
     * VIDEO_CHAT_CONTINUE test compare against the stored string.
     */
    @Override
    public final String toString() {
        return key;
    }
}
