/*
 * Bubble holder for a received gift. Both bind entry points cast the data to VoiceMessage and run
 * bindGift, which fills in prop details via LiveHelper, binds the sheet layout and attaches click
 * and long-click listeners.
 */
package gift;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.message2.VoiceMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.SheetBindingBase;
import chat.thread.ChatAdapter;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import app.adapter.ChatViewHolder;

public final class ReceiverGiftItem extends BubbleViewHolder {
    public ReceiverGiftItem(ChatAdapter adapter){super(adapter);}

    @Override public final int getLayoutId(){return R.layout.chat_item_receiver_gift;}

    @Override public final int getViewType(){return 0;}

    @Override public final void bindHolder(RecyclerView.ViewHolder vh, Object data){
        bindGift((ChatViewHolder)vh, (VoiceMessage)data);
    }

    @Override public final void bindItem(ChatViewHolder vh, Object data){
        bindGift(vh, (VoiceMessage)data);
    }

    public final void bindGift(ChatViewHolder holder, VoiceMessage item) {
        super.bindItem(holder, item);
        // The binding and both listeners get the value returned by fillPropDetails, while the
        // background and padding calls still read the original item.
        VoiceMessage data = LiveHelper.fillPropDetails(item);
        SheetBindingBase binding = (SheetBindingBase) holder.binding;
        binding.bindItem(data);
        binding.rootLayout.setOnClickListener(new GiftClickListener(this, data));
        // Long-click type 1 makes the listener cast back to ReceiverGiftItem with VoiceMessage
        // data.
        binding.rootLayout.setOnLongClickListener(new GiftItemLongClickListener(this, data,1));
        setBubbleBackground(binding.rootLayout, item, false);
        setBubblePadding(holder, binding.contentFrame, item);
    }
}
