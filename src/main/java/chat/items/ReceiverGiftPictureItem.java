/*
 * Binds an incoming gift-request picture message into a chat row. bindHolder and bindItem both go
 * through bindContent. It marks the selection, runs the base binding and shows a placeholder. When
 * the row sits in a valid VideoChatActivity, it then asks the connection cache for the message's
 * remote URL, tied to that activity's lifecycle. Two PictureBindCallback instances receive the
 * lookup's success and error, and either one then attaches the click listeners and loads the
 * image. In any other context the placeholder stays and no listeners are set here.
 */
package chat.items;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.obnotro.livchat.utility.UIHelper;

import app.chat.ConnectionFinder;

import app.chat.message2.CallMessage;

import app.chat.message3.BubbleViewHolder;

import app.databinding.AbstractMultiLayerBinding;

import chat.thread.ChatAdapter;

import gift.GiftItemLongClickListener;

import app.adapter.ChatViewHolder;

public final class ReceiverGiftPictureItem extends BubbleViewHolder {
    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_askfor_gift_pic;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object obj) {
        bindContent((ChatViewHolder) holder, (CallMessage) obj);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object obj) {
        bindContent(holder, (CallMessage) obj);
    }

    /**
     * Called from PictureBindCallback after the lookup: a tap goes to ItemClickListener, and a
     * long press goes to GiftItemLongClickListener with code 6.
     */
    public final void bindClickListeners(ChatViewHolder holder, CallMessage message) {
        ((AbstractMultiLayerBinding) holder.binding).imageView.setOnClickListener(new ItemClickListener(this, holder, message));
        ((AbstractMultiLayerBinding) holder.binding).imageView.setOnLongClickListener(new GiftItemLongClickListener(this,message, 6));
    }

    public final void bindContent(ChatViewHolder holder, CallMessage message) {
        message.prepare();
        final boolean selected = message.selected;
        ((AbstractMultiLayerBinding) holder.binding).setSelected(selected);
        super.bindItem(holder, message);
        AbstractMultiLayerBinding binding = (AbstractMultiLayerBinding) holder.binding;
        binding.imageView.setImageResource(ImageBindingAdapter.getReceiverPicturePlaceHolder());
        Context context = holder.itemView.getContext();
        // Only a VideoChatActivity supplies the lifecycle binding that the lookup is tied to, so
        // other contexts skip the lookup entirely.
        if(context instanceof VideoChatActivity) {
            VideoChatActivity activity = (VideoChatActivity) context;
            if (UIHelper.isValidActivity(activity)) {
                String remoteName = message.remoteUrl;
                app.rx.RxUtils.subscribeWithLifecycle(ConnectionFinder.getInstance().getCache().get(remoteName)
                        , activity.bindToLifecycle()
                        , new PictureBindCallback(this, holder, message, selected, 0)
                        , new PictureBindCallback(this, holder, message, selected, 1)
                );
            }
        }
        setBubblePadding(holder, binding.frame, message);
    }

    public ReceiverGiftPictureItem(ChatAdapter adapter) {
        super(adapter);
    }
}
