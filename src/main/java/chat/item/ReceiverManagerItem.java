/*
 * Binds gift-message rows of view type 38 in the chat list, reusing the bubble holder's base
 * binding and then adjusting the shared list-item layout.
 */
package chat.item;

import android.text.TextUtils;
import android.view.View;


import com.obnotro.livchat.R;

import app.chat.message2.GiftMessage;

import app.databinding.ItemListBaseBinding;

import chat.thread.ChatAdapter;

import gift.GiftItemLongClickListener;

import app.adapter.ChatViewHolder;

import app.chat.message3.BubbleViewHolder;

public final class ReceiverManagerItem extends BubbleViewHolder {

    public ReceiverManagerItem(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_manager;
    }

    @Override
    public final int getViewType() {
        return 38;
    }

    @Override
    public final void bindHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object item) {
        // Both bind entry points cast the item to GiftMessage and go through bindMessage, so any
        // other item type throws ClassCastException.
        bindMessage((ChatViewHolder) holder, (GiftMessage) item);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object item) {
        bindMessage(holder, (GiftMessage) item);
    }

    public final void bindMessage(ChatViewHolder holder, GiftMessage item) {
        // The base bubble binding runs first, so the visibility and listener changes below
        // override it.
        super.bindItem(holder, item);

        ItemListBaseBinding binding = (ItemListBaseBinding) holder.binding;
        binding.firstRow.setOnLongClickListener(new GiftItemLongClickListener(this, item, 4));
        binding.footerRow.setVisibility(View.GONE);
        binding.dividerView.setVisibility(View.GONE);

        // The value view is hidden when extra is null, empty or the text "null" in any case, such
        // as "NULL"; otherwise it is shown.
        if (TextUtils.isEmpty(item.extra)
                || "null".equals(item.extra.toLowerCase())) {
            binding.valueView.setVisibility(View.GONE);
        } else {
            binding.valueView.setVisibility(View.VISIBLE);
        }

        setBubbleBackground(binding.firstRow, item, false);
        setBubblePadding(holder, binding.secondRow, item);
    }
}
