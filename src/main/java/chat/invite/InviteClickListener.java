/*
 * Forwards a tap on an invite row to the adapter's message-click handler, passing the message and
 * the row's root view.
 */
package chat.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.message2.LinkMessage;

import chat.thread.ChatAdapter;

import app.adapter.ChatViewHolder;

public final class InviteClickListener implements View.OnClickListener {

    public final ChatInviteItem item;
    public final LinkMessage message;
    public final ChatViewHolder holder;

    public InviteClickListener(ChatInviteItem item, LinkMessage message, ChatViewHolder holder) {
        this.item = item;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ChatAdapter chatAdapter = item.config;
        // Taps are ignored when the item has no adapter.
        if (chatAdapter != null) {
            // itemView is the whole row, not the tapped child view v.
            View itemView = ((RecyclerView.ViewHolder) holder).itemView;
            chatAdapter.onMessageClick(message, itemView);
        }
    }
}
