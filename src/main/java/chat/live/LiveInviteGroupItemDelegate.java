/*
 * Binds a sent-video row. Both entry points cast the message to TipMessage and run bindVideo. It
 * does the base bubble binding, sets the video variable, refreshes the send state, and routes taps
 * and long taps on the picture. Taps go through the ChatAdapter, so the screen decides how the
 * video plays.
 */
package chat.live;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import app.adapter.ChatViewHolder;
import app.chat.message2.TipMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.MessageSendStateBinding;
import chat.thread.ChatAdapter;
import gift.GiftItemLongClickListener;

/**
 * A short video the user sent: its picture (the binding's TipMessage variable, id 37) with its
 * send state; a tap plays it.
 */
public final class LiveInviteGroupItemDelegate extends BubbleViewHolder {

    public LiveInviteGroupItemDelegate(ChatAdapter config) {
        super(config);
    }

    @Override
    public final int getViewType() {
        return 37;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_video;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object message) {
        bindVideo((ChatViewHolder) holder, (TipMessage) message);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object message) {
        bindVideo(holder, (TipMessage) message);
    }

    public final void bindVideo(ChatViewHolder holder, TipMessage message) {
        // Runs the base binding first; calling the overridden bindItem here would loop back into
        // bindVideo.
        super.bindItem(holder, message);
        MessageSendStateBinding binding = (MessageSendStateBinding) holder.binding;
        binding.setVariable(37, message);
        binding.executePendingBindings();
        binding.sendStateView.updateMessageState(message, config);
        binding.imageView.setOnClickListener(view -> {
            // The adapter can be null; in that case a tap does nothing instead of throwing.
            if (config != null) {
                config.onMessageClick(message, holder.itemView);
            }
        });
        binding.imageView.setOnLongClickListener(new GiftItemLongClickListener(this, message, 10));
        // The layout's root is cast to ViewGroup for the padding, so it must stay a ViewGroup.
        setBubblePadding(holder, (ViewGroup) binding.getRoot(), message);
    }
}
