/*
 * Binds EmptyMessage items for the received video call layout in a chat list, reporting view type
 * 0. Both bind entry points cast their arguments and go to bindVideoCall. That method runs the
 * base bubble binding and sets the title to the missed-calls string. It then sends footer clicks
 * to the chat adapter through StoryQaLongClickListener and long clicks to
 * GiftItemLongClickListener, and applies the bubble background and padding.
 */
package chat.item2;


import app.chat.message2.EmptyMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.FrameTitleFooterBinding;

import app.adapter.ChatViewHolder;
import gift.GiftItemLongClickListener;
import chat.thread.ChatAdapter;

import com.obnotro.livchat.R;

public final class ReceiverVideoCallAdapter extends BubbleViewHolder {
    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video_call;
    }

    @Override
    public final void bindHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final Object o) {
        this.bindVideoCall((ChatViewHolder) viewHolder, (EmptyMessage) o);
    }

    @Override
    public final void bindItem(final ChatViewHolder holder, final Object o) {
        this.bindVideoCall(holder, (EmptyMessage) o);
    }

    public final void bindVideoCall(final ChatViewHolder holder, final EmptyMessage emptyMessage) {
        super.bindItem(holder, emptyMessage);
        final FrameTitleFooterBinding frameTitleFooterBinding = (FrameTitleFooterBinding) holder.binding;
        // The title is read through the item view's context, so it follows that context's
        // resources.
        frameTitleFooterBinding.title.setText(holder.itemView.getContext().getResources().getString(R.string.missed_calls));
        frameTitleFooterBinding.footer.setOnClickListener(new StoryQaLongClickListener(this, emptyMessage));
        frameTitleFooterBinding.footer.setOnLongClickListener(new GiftItemLongClickListener(this, emptyMessage, 14));
        BubbleViewHolder.setBubbleBackground(frameTitleFooterBinding.footer, emptyMessage, false);
        this.setBubblePadding(holder, frameTitleFooterBinding.container, emptyMessage);
    }

    public ReceiverVideoCallAdapter(final ChatAdapter chatAdapter) {
        super(chatAdapter);
    }
}
