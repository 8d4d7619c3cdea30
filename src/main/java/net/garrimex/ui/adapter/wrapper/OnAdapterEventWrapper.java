package net.garrimex.ui.adapter.wrapper;

import net.garrimex.data.model.rpa.msg.base.Message;

/** What a message list reports back to its page; each hook does nothing unless the page overrides it. */
public abstract class OnAdapterEventWrapper {
    /** The user tapped a failed message to send it again. */
    public void onRetrySendingMessage(int position, Message messageItem) {
    }

    /** The user tapped a link in a message; forbiddenLink when it is not a web address the app opens. */
    public void onUrlClicked(boolean forbiddenLink, String url) {
    }
}
