/*
 * Bubble holder for a gift the user sent. bindSendGift fills in prop details through LiveHelper
 * and binds the result. It then updates the send-state view from the original message and the
 * adapter, attaches listeners and styles the bubble as outgoing.
 */
package gift;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.message2.VoiceMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.AbstractMessageSendStateBinding;
import chat.thread.ChatAdapter;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import app.adapter.ChatViewHolder;

public final class SendGiftItem extends BubbleViewHolder {
    public SendGiftItem(ChatAdapter adapter){super(adapter);}
    @Override public final int getLayoutId(){return R.layout.chat_item_send_gift;}

    @Override public final int getViewType(){ return 0; }

    @Override public final void bindHolder(RecyclerView.ViewHolder vh, Object data){
        bindSendGift((ChatViewHolder)vh, (VoiceMessage)data);
    }

    @Override public final void bindItem(ChatViewHolder vh, Object data){
        bindSendGift(vh, (VoiceMessage)data);
    }

    public final void bindSendGift(ChatViewHolder holder, VoiceMessage item) {
        super.bindItem(holder, item);
        VoiceMessage data = LiveHelper.fillPropDetails(item);
        AbstractMessageSendStateBinding binding = (AbstractMessageSendStateBinding) holder.binding;
        binding.setMessage(data);
        binding.sendState.updateMessageState(item, config);
        // The click listener gets the original item, while the long-click listener gets the value
        // from fillPropDetails; type 2 casts the owner back to SendGiftItem.
        binding.content.setOnClickListener(new SendGiftClickListener(this, item));
        binding.content.setOnLongClickListener(new GiftItemLongClickListener(this, data,2));
        // Passing true marks this as a sent bubble, whereas the received gift holders pass false.
        setBubbleBackground(binding.content, item, true);
        setBubblePaddingCompat(holder, binding.container, item);
    }
}
