/*
 * Chat row delegate for received sticker messages, with two modes picked by the constructor
 * argument. Type 0 uses the received emoji layout, reports item type 0 and loads the
 * ShareMessage's stickerUrl into the row icon after base binding. Any other type uses another
 * layout, reports item type 37 and leaves binding to the base class.
 */
package com.obnotro.livchat.module.live.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.SingleImageBinding;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

import app.chat.message2.ShareMessage;

public final class ReceivedEmojiItemProvider extends BaseItemDelegate {

    public final int type;

    public ReceivedEmojiItemProvider(int type) {
        super();
        this.type = type;
    }

    @Override
    public final int getLayoutId() {
        switch (this.type) {
            case 0:
                return R.layout.video_received_emoji_item_view;
            default:
                return R.layout.item_message_divice;
        }
    }

    @Override
    public final int getItemType() {
        switch (this.type) {
            case 0:
                return 0;
            default:
                return 37;
        }
    }

    /**
     * Type 0 casts the holder to ChatViewHolder and the item to ShareMessage, so other kinds throw
     * ClassCastException. It then does the same steps as bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        switch (this.type) {
            case 0:
                ChatViewHolder chatHolder = (ChatViewHolder) holder;
                ShareMessage message = (ShareMessage) item;
                super.bind(chatHolder, message);
                // Runs after super.bind, so the icon image set here is the last thing applied to
                // the icon view. The cast needs the holder's binding to be a SingleImageBinding.
                AppUtils.loadImageSafely(((SingleImageBinding) chatHolder.binding).icon, message.stickerUrl);
                return;
            default:
                super.onBindViewHolder(holder, item);
                return;
        }
    }

    /**
     * Same branching as onBindViewHolder, for callers that already have a ChatViewHolder.
     */
    @Override
    public void bind(ChatViewHolder chatHolder, Object obj2) {
        switch (this.type) {
            case 0:
                ShareMessage message = (ShareMessage) obj2;
                super.bind(chatHolder, message);
                AppUtils.loadImageSafely(((SingleImageBinding) chatHolder.binding).icon, message.stickerUrl);
                return;
            default:
                super.bind(chatHolder, obj2);
                return;
        }
    }
}
