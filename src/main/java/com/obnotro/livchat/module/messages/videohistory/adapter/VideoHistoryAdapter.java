/*
 * Adapter that builds one VideoHistoryItemView per row and binds entries from the inherited items
 * list to it. Each new row gets messageClickListener as its callback, so the field must be set
 * before rows are created; rows made earlier keep the old value. When a row is recycled, its
 * pending avatar image request is cleared before the base class handles the holder.
 */
package com.obnotro.livchat.module.messages.videohistory.adapter;

import android.view.View;
import android.view.ViewGroup;


import app.videohistory.VideoHistoryFragment;
import app.videohistory.VideoHistoryItem;
import ui.adapter.AbstractListAdapter;
import ui.adapter.ViewHolderBase;

public final class VideoHistoryAdapter extends AbstractListAdapter {

    public VideoHistoryFragment messageClickListener;

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        VideoHistoryItemView view = new VideoHistoryItemView(parent.getContext(), messageClickListener);
        return new VideoHistoryViewHolder(view);
    }
    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        VideoHistoryViewHolder viewHolder = (VideoHistoryViewHolder) holder;
        VideoHistoryItemView itemView = (VideoHistoryItemView) viewHolder.view;
        // The cast assumes every entry in items is a VideoHistoryItem.
        itemView.bindData((VideoHistoryItem) items.get(position));
    }

    @Override
    public void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        ViewHolderBase viewHolder = (VideoHistoryViewHolder) holder;
        View view = viewHolder.view;
        if(view != null) {
            VideoHistoryItemView itemView = (VideoHistoryItemView) view;
            // Clearing the request stops a late avatar load from landing in a view that now shows
            // another row.
            itemView.clearRequestInner();
        }
        super.onViewRecycled(viewHolder);
    }
}
