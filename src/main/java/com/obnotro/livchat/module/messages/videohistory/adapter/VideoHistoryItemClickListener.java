/*
 * Click handler for one history row, created anew on each bind. If the row view has a callback, it
 * passes the item's historyInfo to onDataChanged; otherwise the click does nothing.
 */
package com.obnotro.livchat.module.messages.videohistory.adapter;

import android.view.View;

import app.videohistory.VideoHistoryItem;

public final class VideoHistoryItemClickListener implements View.OnClickListener {
    public final VideoHistoryItemView itemView;
    public final VideoHistoryItem item;

    public VideoHistoryItemClickListener(VideoHistoryItemView itemView, VideoHistoryItem item) {
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (itemView.onMessageClickActionListener != null) {
            itemView.onMessageClickActionListener.onDataChanged(item.historyInfo);
        }
    }
}
