/*
 * Binds received chat-invite link messages in the chat list: it uses the invite layout, fills the
 * subtitle with the message text, and wires tap and long-press handlers plus bubble styling.
 */
package chat.invite;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.message2.LinkMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.SwitchItemBinding;

import gift.GiftItemLongClickListener;

import chat.thread.ChatAdapter;

import com.obnotro.livchat.R;

import app.adapter.ChatViewHolder;

public final class ChatInviteItem extends BubbleViewHolder {

    public ChatInviteItem(ChatAdapter config) {
        super(config);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_chat_invite;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object message) {
        // Both binding entry points funnel into bindChatInvite, casting the row to ChatViewHolder
        // and the item to LinkMessage.
        bindChatInvite((ChatViewHolder) holder, (LinkMessage) message);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object message) {
        bindChatInvite(holder, (LinkMessage) message);
    }

    public final void bindChatInvite(ChatViewHolder holder, LinkMessage message) {
        // Calls the base bindItem explicitly; calling this class's bindItem would loop back here.
        super.bindItem(holder, message);

        // The cast requires the layout's binding to be a SwitchItemBinding.
        SwitchItemBinding binding = (SwitchItemBinding) holder.binding;
        binding.subtitleView.setText(message.text);

        binding.container.setOnClickListener(new InviteClickListener(this, message, holder));
        binding.contentContainer.setOnLongClickListener(new GiftItemLongClickListener(this, message, 3));
        BubbleViewHolder.setBubbleBackground(binding.contentContainer, message, false);
        setBubblePadding(holder, binding.actionContainer, message);
    }
}
