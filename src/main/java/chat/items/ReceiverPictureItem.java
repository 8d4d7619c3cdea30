/*
 * Binds a received picture message into a chat row. bindPicture marks the selection, runs the base
 * binding, shows a placeholder and asks the connection cache for the remote URL, bound to the
 * hosting activity's lifecycle. ReceiverPictureCallback answers both success and error by calling
 * loadPicture. loadPicture attaches the tap and long-press handlers and loads the remote image, so
 * the row has no handlers until the lookup answers.
 */
package chat.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

import app.chat.ConnectionFinder;

import app.chat.message2.SystemMessage;

import app.chat.message3.BubbleViewHolder;

import app.databinding.MultiLayerBinding;

import chat.thread.ChatAdapter;

import gift.GiftItemLongClickListener;

import app.adapter.ChatViewHolder;

public final class ReceiverPictureItem extends BubbleViewHolder {
    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_picture;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object msg) {
        bindPicture((ChatViewHolder) holder, (SystemMessage) msg);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object msg) {
        bindPicture(holder, (SystemMessage) msg);
    }

    public final void bindPicture(ChatViewHolder holder, SystemMessage message) {
        message.prepare();
        final boolean selected = message.selected;
        ((MultiLayerBinding) holder.binding).setSelected(selected);
        super.bindItem(holder, message);
        MultiLayerBinding binding = (MultiLayerBinding) holder.binding;

        binding.imageView.setImageResource(ImageBindingAdapter.getReceiverPicturePlaceHolder());
        // Unlike the gift item, this casts the context without a check, so the row's context must
        // be a VideoChatActivity; any other context fails with a ClassCastException.
        VideoChatActivity context = (VideoChatActivity) holder.itemView.getContext();

        app.rx.RxUtils.subscribeWithLifecycle(ConnectionFinder.getInstance().getCache().get(message.remoteUrl)
                , context.bindToLifecycle()
                , new ReceiverPictureCallback(this, message, holder, selected)
                , new ReceiverPictureCallback(this, holder, message, selected)
        );
        setBubblePadding(holder, binding.container, message);
    }

    /**
     * 加载图片
     */
    public final void loadPicture(ChatViewHolder holder,SystemMessage message,String remoteName,boolean isSelf){
        // Skips when the view or its context is gone, leaving the placeholder in place and no
        // handlers set.
        View imageView = ((MultiLayerBinding) holder.binding).imageView;
        if (imageView == null || imageView.getContext() == null)
            return;
        MultiLayerBinding binding = (MultiLayerBinding) holder.binding;
        binding.imageView.setOnClickListener(new ReceiverPictureClickListener(this, holder, message));
        binding.imageView.setOnLongClickListener(new GiftItemLongClickListener(this,message, 7));
        // isSelf here is the message's selected flag, passed as given rather than inverted.
        ImageBindingAdapter.receiverPicture(binding.imageView, remoteName, isSelf);
    }

    public ReceiverPictureItem(ChatAdapter adapter) {
        super(adapter);
    }
}
