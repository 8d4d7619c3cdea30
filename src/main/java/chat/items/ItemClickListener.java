/*
 * Click handler for a gift picture bubble: it passes the message and the row view to the adapter's
 * config, and does nothing when config is null.
 */
package chat.items;

import android.view.View;

import app.chat.message2.CallMessage;

import app.adapter.ChatViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final ReceiverGiftPictureItem adapter;
    public final ChatViewHolder holder;
    public final CallMessage message;

    public ItemClickListener(ReceiverGiftPictureItem adapter, ChatViewHolder holder, CallMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (adapter.config != null) {
            // The holder is stored on the view before the call, so the receiver can read it back
            // from the view it is given.
            holder.itemView.setTag(holder);
            adapter.config.onMessageClick(message, holder.itemView);
        }
    }
}
