/*
 * Handles the result of the picture cache lookup started by ReceiverGiftPictureItem.bindContent.
 * Kind 0 treats the value as the cached path string and stores it on the message; any other kind
 * treats it as a Throwable and ignores it. In both cases, once the holder's image view exists and
 * has a context, it wires the click listeners and loads the message's remote URL into the view.
 */
package chat.items;

import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

import app.chat.message2.CallMessage;

import app.databinding.AbstractMultiLayerBinding;

import app.functional.JsonConsumer;

import app.adapter.ChatViewHolder;

/**
 * 缓存查询结果回调：kind 为 0 时处理成功结果，否则处理错误
 */
public final class PictureBindCallback implements JsonConsumer {
    /**
     * 解析类型：成功或失败
     */
    public final int kind;
    public final ReceiverGiftPictureItem adapter;
    public final ChatViewHolder holder;
    public final CallMessage message;
    public final boolean isSelf;

    /**
     * isSelf arrives as the message's selected flag and is passed inverted to receiverPicture.
     */
    public PictureBindCallback(ReceiverGiftPictureItem adapter, ChatViewHolder holder, CallMessage message, boolean isSelf,int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.isSelf = isSelf;
    }

    @Override
    public final void accept(Object firstDate) {
        switch (kind){
            case 0:
                String response = (String) firstDate;
                // Returns without touching the message when the view or its context is gone, so a
                // stale row is left as it is.
                if (((AbstractMultiLayerBinding) holder.binding).imageView == null
                        || ((AbstractMultiLayerBinding) holder.binding).imageView.getContext() == null)
                    return;
                message.localPath = response;
                adapter.bindClickListeners(holder, message);
                ImageBindingAdapter.receiverPicture(((AbstractMultiLayerBinding) holder.binding).imageView, message.remoteUrl, !isSelf);
                break;
            default:
                Throwable err = (Throwable) firstDate;
                if (((AbstractMultiLayerBinding) holder.binding).imageView == null
                        || ((AbstractMultiLayerBinding) holder.binding).imageView.getContext() == null)
                    return;
                adapter.bindClickListeners(holder, message);
                ImageBindingAdapter.receiverPicture(((AbstractMultiLayerBinding) holder.binding).imageView, message.remoteUrl, !isSelf);
                break;
        }
    }
}
