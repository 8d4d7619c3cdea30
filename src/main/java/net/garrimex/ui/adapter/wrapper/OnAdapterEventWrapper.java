package net.garrimex.ui.adapter.wrapper;

import net.garrimex.data.model.rpa.msg.base.Message;

/** What a message list reports back to its page; each hook does nothing unless the page overrides it. */
public abstract class OnAdapterEventWrapper {
    /** The user tapped a failed message to send it again. */
    public void onRetrySendingMessage(int position, Message messageItem) {
    }
}
