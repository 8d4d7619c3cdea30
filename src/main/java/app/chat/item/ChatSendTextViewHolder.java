/*
 * Binds an outgoing text message bubble. It uses the same cast-and-delegate pattern as the
 * receiver holder, but fills a MessageItemBinding. bindMessage runs the base bubble binding, then
 * updates the send-state view from the message and the inherited config. It shows the translation
 * row only for non-empty translated text and sets the bubble background and padding for the sender
 * side. Last, it picks a tip line from the message's sensitive-info reasons.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import app.adapter.ChatViewHolder;
import app.chat.message2.TranslatableMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.MessageItemBinding;
import gift.GiftItemLongClickListener;

import chat.thread.ChatAdapter;

public final class ChatSendTextViewHolder extends BubbleViewHolder {
    public ChatSendTextViewHolder(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_text;
    }

    @Override
    public final int getViewType() {
        // This value matches the view type of ChatReceiverTextViewHolder.
        return 38;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        bindMessage((ChatViewHolder) viewHolder, (TranslatableMessage) item);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object item) {
        bindMessage(holder, (TranslatableMessage) item);
    }

    public final void bindMessage(ChatViewHolder holder, TranslatableMessage msg) {
        super.bindItem(holder, msg);
        MessageItemBinding binding = (MessageItemBinding) holder.binding;
        // The send-state view reads both the message and the config this holder inherits.
        binding.sendState.updateMessageState(msg, this.config);
        binding.tvContent.setOnLongClickListener(new GiftItemLongClickListener(this, msg, 16));
        binding.tvName.setText(msg.translatedText);
        binding.translationState.updateMessageState(msg.translateState);
        // The divider and the translation line are shown only together; null translated text
        // counts as empty.
        binding.divider.setVisibility(!TextUtils.isEmpty(msg.translatedText) ? View.VISIBLE : View.GONE);
        binding.tvName.setVisibility(!TextUtils.isEmpty(msg.translatedText) ? View.VISIBLE : View.GONE);
        setBubbleBackground(binding.llRight, msg, true);
        setBubblePaddingCompat(holder, binding.llLeft, msg);
        // Reason 3 is checked before reason 2, so a message with both reasons shows the
        // sender-side porn tip. Each branch sets visibility explicitly, so a recycled view never
        // shows a stale tip.
        if (msg.sensitiveInfo == null) {
            binding.tvTime.setVisibility(View.GONE);
        } else if (msg.sensitiveInfo.hasReason(3)) {
            binding.tvTime.setText(App.instance.getResources().getString(R.string.porn_sen_sender_tip));
            binding.tvTime.setVisibility(View.VISIBLE);
        } else if (msg.sensitiveInfo.hasReason(2)) {
            binding.tvTime.setText(App.instance.getResources().getString(R.string.offline_sen_tip));
            binding.tvTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvTime.setVisibility(View.GONE);
        }
    }
}
