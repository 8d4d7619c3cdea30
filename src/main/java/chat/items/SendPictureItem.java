/*
 * Binds a sent picture message into a chat row with view type 38. After the base binding it
 * updates the send-state view from the message and config, then attaches tap and long-press
 * handlers to the status icon.
 */
package chat.items;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import app.chat.message2.SystemMessage;

import app.chat.message3.BubbleViewHolder;

import app.databinding.SendStateBinding2;

import chat.thread.ChatAdapter;

import gift.GiftItemLongClickListener;

import app.adapter.ChatViewHolder;

public final class SendPictureItem extends BubbleViewHolder {
    @Override
    public final int getViewType() {
        return 38;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_picture;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object msg) {
        bindSendPicture((ChatViewHolder) holder, (SystemMessage) msg);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object msg) {
        bindSendPicture(holder, (SystemMessage) msg);
    }

    public final void bindSendPicture(ChatViewHolder holder, SystemMessage message) {
        // The base binding runs first; unlike the receiver items, there is no placeholder or cache
        // lookup here.
        super.bindItem(holder, message);
        ((SendStateBinding2) holder.binding).sendState.updateMessageState(message, config);
        ((SendStateBinding2) holder.binding).statusIcon.setOnClickListener(new SendPictureClickListener(this,message,holder));
        ((SendStateBinding2) holder.binding).statusIcon.setOnLongClickListener(new GiftItemLongClickListener(this,message, 8));
    }

    public SendPictureItem(ChatAdapter adapter) {
        super(adapter);
    }
}
