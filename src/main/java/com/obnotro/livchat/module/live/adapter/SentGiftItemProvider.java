/*
 * Chat row delegate for sent gift messages, with item type 0 and the sent gift layout. Both
 * binding entry points cast the item to VoiceMessage and call bindSentGift.
 */
package com.obnotro.livchat.module.live.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.ImageOnlyBinding2;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

import app.chat.message2.VoiceMessage;

import propertyutil.PropUtils;

public final class SentGiftItemProvider extends BaseItemDelegate {

    @Override
    public final int getLayoutId() {
        return R.layout.video_sent_gift_item_view;
    }

    @Override
    public final int getItemType() {
        return 0;
    }

    /**
     * Throws ClassCastException unless the holder is a ChatViewHolder and the item a VoiceMessage.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj2) {
        bindSentGift((ChatViewHolder) holder, (VoiceMessage) obj2);
    }

    @Override
    public final void bind(ChatViewHolder chatHolder, Object obj2) {
        bindSentGift(chatHolder, (VoiceMessage) obj2);
    }

    public final void bindSentGift(ChatViewHolder holder, VoiceMessage message) {
        // Base fields are bound first, then the icon of the prop found by the gift id (giftId).
        super.bind(holder, message);
        // The holder's binding must be an ImageOnlyBinding2, otherwise this cast throws.
        ImageOnlyBinding2 imageBinding = (ImageOnlyBinding2) holder.binding;
        App.instance.getResources().getString(R.string.user_send_gift);
        AppUtils.loadImageSafely(imageBinding.iconView, PropUtils.getIconUrl(LiveHelper.findPropById(message.giftId)));
    }
}
