/*
 * Long-click handler for a conversation row: sessions that have a user, other than the
 * help-service one, are passed to the fragment together with the row's root view.
 */
package app.conversation;

import android.text.TextUtils;
import android.view.View;

import app.databinding.CardBinding;

import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import session.ChatSession;

import app.adapter.ChatViewHolder;

public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final ConversationItem presenter;
    public final ChatSession item;
    public final ChatViewHolder holder;

    public ConversationLongClickListener(ConversationItem presenter, ChatSession item, ChatViewHolder chatViewHolder) {
        this.presenter = presenter;
        this.item = item;
        this.holder = chatViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MessagesConversationListFragment viewProvider = presenter.presenter;
        // The official conversation has no long-click actions
        if (item.getUser() == null || TextUtils.equals(item.jid, presenter.currentJid)) {
            // currentJid is read at click time, so it reflects the value from the latest
            // bindConversation call on that ConversationItem.
            return false;
        }
        viewProvider.onConversationLongClick(((CardBinding) holder.binding).getRoot(), item);
        // Returns false in both branches, reporting the long press as not consumed.
        return false;
    }
}
