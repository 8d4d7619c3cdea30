/*
 * Click handler for a conversation row: it asks the list fragment to open the captured session,
 * then hides the row's unread count and zeroes the bound item's unreadCount.
 */
package app.conversation;

import android.view.View;

import app.databinding.CardBinding;

import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import session.ChatSession;

import app.adapter.ChatViewHolder;

public final class ConversationClickListener implements View.OnClickListener {
    public final ConversationItem presenter;
    public final ChatSession item;
    public final ChatViewHolder holder;

    /**
     * ConversationItem creates a new listener on every bind, so the captured session and holder
     * match the row's current content.
     */
    public ConversationClickListener(ConversationItem presenter, ChatSession item, ChatViewHolder chatViewHolder) {
        this.presenter = presenter;
        this.item = item;
        this.holder = chatViewHolder;
    }


    @Override
    public void onClick(View v) {
        MessagesConversationListFragment viewProvider = presenter.presenter;
        viewProvider.openConversation(item);
        // Opening the conversation clears its unread badge
        ((CardBinding) this.holder.binding).tvPrice.setVisibility(View.INVISIBLE);
        ((CardBinding) this.holder.binding).item.unreadCount = 0;
    }
}
