/*
 * Chat row delegate for received gift messages, with item type 0. Both entry points cast the item
 * to VoiceMessage and go through bindReceivedGift.
 */
package com.obnotro.livchat.module.live.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.IconBinding;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

import app.chat.message2.VoiceMessage;

import propertyutil.PropUtils;

/**
 * Binds a received-gift row: base fields first, then the icon of the prop found by the message's
 * gift id (giftId).
 */
public final class ReceivedGiftItemProvider extends BaseItemDelegate {

    @Override
    public final int getLayoutId() {
        return R.layout.video_received_gift_item_view;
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
        bindReceivedGift((ChatViewHolder) holder, (VoiceMessage) obj2);
    }

    @Override
    public final void bind(ChatViewHolder chatHolder, Object obj2) {
        bindReceivedGift(chatHolder, (VoiceMessage) obj2);
    }

    public final void bindReceivedGift(ChatViewHolder holder, VoiceMessage message) {
        super.bind(holder, message);
        // Requires the holder's binding to be an IconBinding; any other binding type throws here.
        IconBinding iconBinding = (IconBinding) holder.binding;
        App.instance.getResources().getString(R.string.user_received_gift);
        // The icon URL comes from PropUtils.getIconUrl on the prop that LiveHelper.findPropById
        // finds for the message's giftId.
        AppUtils.loadImageSafely(iconBinding.iconView, PropUtils.getIconUrl(LiveHelper.findPropById(message.giftId)));
    }
}
