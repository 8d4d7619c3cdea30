/*
 * Binds a received-sticker row. bindHolder and bindItem both cast the message and hand off to
 * bindSticker, which adds the sticker variable, a long-click handler and bubble padding on top of
 * the base bubble binding. Unlike the sent row, it has no send-state view to update.
 */
package chat.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import app.adapter.ChatViewHolder;
import app.chat.message2.ShareMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.CategoryIconBinding;
import chat.thread.ChatAdapter;
import gift.GiftItemLongClickListener;

/**
 * A sticker the user received: the sticker image (the binding's ShareMessage variable, id 38).
 */
public final class BlindBoxItemDelegate extends BubbleViewHolder {

    public BlindBoxItemDelegate(ChatAdapter config) {
        super(config);
    }

    @Override
    public final int getViewType() {
        return 38;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_sticker;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object message) {
        bindSticker((ChatViewHolder) holder, (ShareMessage) message);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object message) {
        bindSticker(holder, (ShareMessage) message);
    }

    public final void bindSticker(ChatViewHolder holder, ShareMessage message) {
        // super.bindItem reaches the base binding; the bindItem overridden in this class would
        // call back into bindSticker without end.
        super.bindItem(holder, message);
        CategoryIconBinding binding = (CategoryIconBinding) holder.binding;
        binding.setVariable(38, message);
        binding.executePendingBindings();
        binding.iconView.setOnLongClickListener(new GiftItemLongClickListener(this, message, 11));
        // The padding goes on the binding's outermost view, mboundView0.
        setBubblePadding(holder, binding.mboundView0, message);
    }
}
