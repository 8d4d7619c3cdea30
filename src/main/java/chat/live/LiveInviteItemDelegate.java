/*
 * Binds a received-video row. bindVideo runs the base bubble binding and sets the paid flag, then
 * fills the price caption and loads the thumbnail straight into the views, outside data binding.
 * Taps and long taps on the picture go to the screen through the ChatAdapter, which decides
 * whether to play the video or offer to unlock it.
 */
package chat.live;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;

import app.adapter.ChatViewHolder;
import app.chat.message2.TipMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.ReceiverPictureBinding;
import chat.thread.ChatAdapter;
import gift.GiftItemLongClickListener;

/**
 * A short video the user received: its thumbnail; a paid one shows its price in place of the play
 * mark (the binding's flag, id 27). A tap plays it, or offers to unlock a paid one.
 */
public final class LiveInviteItemDelegate extends BubbleViewHolder {

    public LiveInviteItemDelegate(ChatAdapter config) {
        super(config);
    }

    @Override
    public final int getViewType() {
        return 27;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video;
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
        super.bindItem(holder, message);
        ReceiverPictureBinding binding = (ReceiverPictureBinding) holder.binding;
        binding.setReceiver(message.needPay);
        // Applies the paid flag at once, so a recycled row switches between the price and the play
        // mark before it is drawn.
        binding.executePendingBindings();
        // The price is written even for a free video; the flag decides whether it shows. A price
        // of 30 appears as "30".
        binding.captionView.setText(String.valueOf(message.payPrice));
        AppUtils.loadImageSafely(binding.pictureView, message.thumbnailUrl);
        binding.pictureView.setOnClickListener(view -> {
            if (config != null) {
                config.onMessageClick(message, holder.itemView);
            }
        });
        binding.pictureView.setOnLongClickListener(new GiftItemLongClickListener(this, message, 9));
        setBubblePadding(holder, (ViewGroup) binding.getRoot(), message);
    }
}
