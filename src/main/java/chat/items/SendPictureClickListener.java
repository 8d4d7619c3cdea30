/*
 * Tap handler for the status icon of a sent picture, set by SendPictureItem; it forwards the
 * message and row view to the adapter's config when one is set.
 */
package chat.items;

import android.view.View;

import app.chat.message2.SystemMessage;

import chat.thread.ChatAdapter;

import app.adapter.ChatViewHolder;

public final class SendPictureClickListener implements View.OnClickListener {
    public final SendPictureItem adapter;

    public final ChatViewHolder holder;
    public final SystemMessage message;

    public SendPictureClickListener(SendPictureItem adapter, SystemMessage message, ChatViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        ChatAdapter config = this.adapter.config;
        if (config != null) {
            // Unlike the receiver listeners, this sets no holder tag on the view.
            config.onMessageClick(message, holder.itemView);
        }
    }
}
