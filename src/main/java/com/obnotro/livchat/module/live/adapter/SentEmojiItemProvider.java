/*
 * Chat row delegate for sent sticker messages. The no-argument constructor sets type 0, the String
 * constructor sets type 1, and the String value itself is not stored. Type 0 binds base fields and
 * then loads the ShareMessage's stickerUrl into the icon. Type 1 only supplies a different layout
 * id. Both types report item type 0.
 */
package com.obnotro.livchat.module.live.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.AbstractEmojiBinding;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

import app.chat.message2.ShareMessage;

public final class SentEmojiItemProvider extends BaseItemDelegate {

    public final int type;

    public SentEmojiItemProvider() {
        super();
        this.type = 0;
    }

    @Override
    public final int getLayoutId() {
        switch (this.type) {
            case 0:
                return R.layout.video_sent_emoji_item_view;
            default:
                return R.layout.consume_free_message_remain_item;
        }
    }

    @Override
    public final int getItemType() {
        switch (this.type) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Type 0 needs a ChatViewHolder whose binding is an AbstractEmojiBinding, plus a ShareMessage.
     * For type 1 both binding methods throw ClassCastException without binding anything.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj) {
        switch (this.type) {
            case 0:
                ChatViewHolder chatHolder = (ChatViewHolder) holder;
                ShareMessage message = (ShareMessage) obj;
                super.bind(chatHolder, message);
                AppUtils.loadImageSafely(((AbstractEmojiBinding) chatHolder.binding).icon, message.stickerUrl);
                return;
            default:
                throw new ClassCastException();
        }
    }

    /**
     * Mirrors onBindViewHolder for callers that already hold a ChatViewHolder.
     */
    @Override
    public final void bind(ChatViewHolder chatHolder, Object obj2) {
        switch (this.type) {
            case 0:
                ShareMessage message = (ShareMessage) obj2;
                super.bind(chatHolder, message);
                AppUtils.loadImageSafely(((AbstractEmojiBinding) chatHolder.binding).icon, message.stickerUrl);
                return;
            default:
                throw new ClassCastException();
        }
    }


    /**
     * The argument only selects type 1; its value is never read.
     */
    public SentEmojiItemProvider(String i) {
        super();
        this.type = 1;
    }
}
