/*
 * Binds chat list rows in one of two forms chosen by the constructor's type. Type 0 shows a
 * message's text, using its translation once translation has succeeded. Any other value shows a
 * like-action line with the sender's name tinted. The layout id, span size and both bind entry
 * points all switch on the same type, so one instance always produces one row form. Both bind
 * paths end in the same helpers, and each helper also calls the base delegate's onBindItem.
 */
package com.obnotro.livchat.module.live.view;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import app.databinding.BaseProgressBinding;
import app.databinding.ChatTextBinding;
import app.chat.message2.ImageMessage;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.TranslateState;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

public final class ChatMessageItem extends BaseItemDelegate {

    /**
     * Selects the row form. 0 means received text, and every other value, not just 1, falls into
     * the like-action branch of each switch.
     */
    public final int type;

    public ChatMessageItem(int type) {
        this.type = type;
    }

    @Override
    public final int getLayoutId() {
        switch (type) {
            case 0:
                return R.layout.video_received_text_item_view;
            case 1:
            default:
                return R.layout.item_like_action_msg;
        }
    }

    @Override
    public final int getSpanSize() {
        switch (type) {
            case 0:
                return 56;
            case 1:
            default:
                return 37;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object message) {
        switch (type) {
            case 0:
                bindTextMessage((ChatViewHolder) holder, (TranslatableMessage) message);
                break;
            case 1:
            default:
                bindLikeActionMessage((ChatViewHolder) holder, (ImageMessage) message);
                break;
        }
    }

    @Override
    public final void onBindItem(ChatViewHolder holder, Object message) {
        switch (type) {
            case 0:
                bindTextMessage(holder, (TranslatableMessage) message);
                break;
            case 1:
            default:
                bindLikeActionMessage(holder, (ImageMessage) message);
                break;
        }
    }

    public void bindTextMessage(ChatViewHolder holder,

                                final TranslatableMessage message) {
        BaseProgressBinding binding = (BaseProgressBinding) holder.binding;
        // The translated text is shown only in the TranslateSuccess state. Any other translate
        // state falls back to the original text.
        if (message.translateState == TranslateState.TranslateSuccess) {
            binding.titleText.setText(message.translatedText);
        } else {
            binding.titleText.setText(message.text);
        }
        super.onBindItem(holder, message);
    }


    public void bindLikeActionMessage(final ChatViewHolder holder, final ImageMessage msg) {
        super.onBindItem(holder, msg);
        // A failure while building the spanned text, such as a bad cast, is caught. The plain text
        // is then shown if the binding is a ChatTextBinding.
        try {
            SpannableString spannableString = new SpannableString(msg.text);
            if (!TextUtils.isEmpty(msg.username)) {
                String name = msg.username;
                // Only the first occurrence of the name is tinted. For example, text "Ann liked
                // Ann" with name "Ann" gives pos 0 and len 3, so characters 0 to 3 are colored and
                // the second "Ann" is not.
                int pos = msg.text.indexOf(name);
                int len = name.length();
                // Skips tinting when the name is absent (pos -1), so setSpan never gets an
                // out-of-range start or end.
                if (pos >= 0 && (pos + len) <= msg.text.length()) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B128FE")), pos, pos + len, 0);
                }
            }
            ChatTextBinding binding = (ChatTextBinding) holder.binding;
            binding.nameText.setText(spannableString);
        } catch (Exception e) {
            if (holder.binding instanceof ChatTextBinding) {
                ((ChatTextBinding) holder.binding).nameText.setText(msg.text);
            }
        }
    }
}
