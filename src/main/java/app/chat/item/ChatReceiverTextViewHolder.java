/*
 * Binds a received text message into a chat bubble. Both bind entry points cast the item to
 * TranslatableMessage and pass it to bindMessage. bindMessage runs the base bubble binding, then
 * fills a TranslationMessageBinding with the original text (or its masked form when the message is
 * flagged sensitive) and a translation row that appears only when translated text exists. It also
 * picks a text color by sender type and shows a story tip for question messages when the account's
 * main info allows it. Long-click goes to GiftItemLongClickListener and click goes to
 * ChatSenderClickListener.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;

import chat.answer.QuestionMessage;

import app.account.AccountManager;
import app.adapter.ChatViewHolder;
import app.chat.message2.TranslatableMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.TranslationMessageBinding;
import gift.GiftItemLongClickListener;

import chat.thread.ChatAdapter;

public final class ChatReceiverTextViewHolder extends BubbleViewHolder {
    public ChatReceiverTextViewHolder(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_text;
    }

    @Override
    public final int getViewType() {
        // ChatSendTextViewHolder returns this same view type value.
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
        // The base binding runs before everything below. holder.binding must be a
        // TranslationMessageBinding, or the cast on the next line throws ClassCastException.
        super.bindItem(holder, msg);
        TranslationMessageBinding binding = (TranslationMessageBinding) holder.binding;
        binding.container.setOnLongClickListener(new GiftItemLongClickListener(this, msg, 15));
        binding.container.setOnClickListener(new ChatSenderClickListener(msg));
        // The translated text goes into timeText, which serves as the translation line in this
        // layout.
        binding.timeText.setText(msg.translatedText);
        binding.translationStateView.updateMessageState(msg.translateState);
        // The divider and timeText show only when content
        // is non-empty; null counts as empty.
        binding.divider.setVisibility(!TextUtils.isEmpty(msg.translatedText) ? View.VISIBLE : View.GONE);
        binding.timeText.setVisibility(!TextUtils.isEmpty(msg.translatedText) ? View.VISIBLE : View.GONE);
        // TextUtils.equals is null-safe, so a null senderType falls to the default color. The same
        // "a1" check decides whether ChatSenderClickListener opens a profile.
        if (TextUtils.equals(msg.senderType, "a1")) {
            binding.textView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorAccent));
        } else {
            binding.textView.setTextColor(App.instance.getResources().getColor(R.color.black_alpha_80));
        }
        setBubbleBackground(binding.container, msg, false);
        setBubblePadding(holder, binding.contentLayout, msg);
        // A message with no sensitiveInfo, or one that is not flagged, shows its raw text.
        if (msg.sensitiveInfo != null && msg.sensitiveInfo.isSensitive()) {
            binding.textView.setText(msg.sensitiveInfo.maskedText);
        } else {
            binding.textView.setText(msg.text);
        }
        VCProto.MainInfoResponse info = AccountManager.getInstance().mainInfo;
        // The tip needs all four conditions: main info loaded, the enable flag set, categoryId 1,
        // and QuestionMessage content. Any other case hides the tip, so a recycled view never
        // keeps a tip from an earlier message.
        if (info != null && info.enableStoryMSGTip && msg.categoryId == 1 && (msg.categoryContent instanceof QuestionMessage)) {
            showAutoStoryTip(binding.statusText);
        } else {
            binding.statusText.setVisibility(View.GONE);
        }
    }
}
