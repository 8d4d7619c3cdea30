/*
 * Long-press handler for one history row, created on each bind. It hands the row's rootFrame and
 * the whole item to the callback's onItemClick, so the callback can place its UI against that row.
 */
package com.obnotro.livchat.module.messages.videohistory.adapter;

import android.view.View;

import app.videohistory.VideoHistoryItem;

public final class VideoHistoryItemLongClickListener implements View.OnLongClickListener {
    public final VideoHistoryItemView itemView;
    public final VideoHistoryItem item;

    public VideoHistoryItemLongClickListener(VideoHistoryItemView itemView, VideoHistoryItem item) {
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (itemView.onMessageClickActionListener != null) {
            itemView.onMessageClickActionListener.onItemClick(itemView.mDataBinding.rootFrame, item);
            // Returning true marks the long press as consumed, so Android does not also fire a
            // normal click when the finger lifts.
            return true;
        }
        // Returning false tells Android the long press was not consumed, as no callback has run.
        return false;
    }
}
