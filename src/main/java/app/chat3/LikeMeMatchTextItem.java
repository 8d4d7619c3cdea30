/*
 * Binds a received "like me" match message into a translatable chat bubble. Both binding entry
 * points lead to bindMatchText, which first applies the shared bubble binding and then adds the
 * tap and long-press handlers, the styled greeting text, the translation area and the story tip.
 * The tap handler is LikeMeClickListener, so a tap either opens the chat or offers a VIP
 * subscription. Reads the account's main info to decide whether the story tip is shown.
 */
package app.chat3;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.adapter.ChatViewHolder;
import gift.GiftItemLongClickListener;
import app.chat.message2.MatchURelationMessage;
import app.chat.message3.BubbleViewHolder;
import chat.answer.QuestionMessage;
import chat.thread.ChatAdapter;
import app.databinding.TranslationItemBinding;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class LikeMeMatchTextItem extends BubbleViewHolder {
    public LikeMeMatchTextItem(ChatAdapter chatAdapter) {
        super(chatAdapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_match_text;
    }

    @Override
    public final int getViewType() {
        return 38;
    }

    /**
     * Both bind paths cast the data to MatchURelationMessage, so this item must only receive that
     * message type.
     */
    @Override
    public final void bindHolder(RecyclerView.ViewHolder recyclerViewHolder, final Object data) {
        bindMatchText((ChatViewHolder) recyclerViewHolder, (MatchURelationMessage) data);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object data) {
        bindMatchText(holder, (MatchURelationMessage) data);
    }

    public final void bindMatchText(ChatViewHolder holder, MatchURelationMessage message) {
        // The base bubble binding runs first; the lines below then set this item's own listeners
        // and texts.
        super.bindItem(holder, message);
        TranslationItemBinding binding = (TranslationItemBinding) holder.binding;

        binding.contentLayout.setOnLongClickListener(new GiftItemLongClickListener(LikeMeMatchTextItem.this, message, 5));

        binding.contentLayout.setOnClickListener(new LikeMeClickListener(holder, message));

        // The two spaces separate the message text from the greeting; the spans below start at the
        // prefix length. For text "Hi" the prefix is "Hi  " (length 4), so only characters from 4
        // to the end are coloured and underlined.
        String prefix = message.text + "  ";
        String sayHello = prefix + App.instance.getString(R.string.say_hello);
        SpannableString spannableString = new SpannableString(sayHello);
        spannableString.setSpan(new ForegroundColorSpan(App.instance.getResources().getColor(R.color.message_likeme_say_hello)), prefix.length(), sayHello.length(), 0);
        spannableString.setSpan(new UnderlineSpan(), prefix.length(), sayHello.length(), 0);

        binding.nameText.setText(spannableString);
        binding.timeText.setText(message.translatedText);
        binding.translationState.updateMessageState(message.translateState);
        // The divider and translation line show only once a translated text exists.
        binding.divider.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);
        binding.timeText.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);

        setBubbleBackground(binding.contentLayout, message, false);

        setBubblePadding(holder, binding.actionLayout, message);

        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        // The tip needs main info to be loaded, the tip flag on, category 1 and a question as
        // content.
        if (mainInfo != null && mainInfo.enableStoryMSGTip && message.categoryId == 1L && message.categoryContent instanceof QuestionMessage) {
            showAutoStoryTip(binding.statusText);
        } else {
            // Hidden explicitly because a recycled holder may still show the tip from an earlier
            // message.
            binding.statusText.setVisibility(View.GONE);
        }

    }

}
