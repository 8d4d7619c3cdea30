/*
 * Tap handler for a received picture bubble, set by ReceiverPictureItem.loadPicture; it passes the
 * message and row view to the adapter's config, or does nothing when config is null.
 */
package chat.items;

import android.view.View;

import app.chat.message2.SystemMessage;

import app.adapter.ChatViewHolder;

public final class ReceiverPictureClickListener implements View.OnClickListener {
    public final ReceiverPictureItem adapter;
    public final ChatViewHolder holder;
    public final SystemMessage message;

    public ReceiverPictureClickListener(ReceiverPictureItem adapter, ChatViewHolder holder, SystemMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (adapter.config != null) {
            // Set before the call, so the view carries its holder.
            holder.itemView.setTag(holder);
            adapter.config.onMessageClick(message, holder.itemView);
        }
    }
}
