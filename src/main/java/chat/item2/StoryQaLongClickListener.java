/*
 * Click handler for the video call footer: it passes the stored message and the clicked view to
 * the owning adapter's ChatAdapter, or does nothing when that adapter is null.
 */
package chat.item2;

import android.view.View;

import app.chat.message2.EmptyMessage;

import chat.thread.ChatAdapter;

public final class StoryQaLongClickListener implements View.OnClickListener {
    public final EmptyMessage item;
    public final ReceiverVideoCallAdapter owner;

    public StoryQaLongClickListener(final ReceiverVideoCallAdapter owner, final EmptyMessage item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(final View view) {
        // config is read at click time, so a ChatAdapter set or cleared after binding is seen
        // here.
        ChatAdapter chatAdapter = owner.config;
        if (chatAdapter != null) {
            chatAdapter.onMessageClick(item, view);
        }
    }
}
