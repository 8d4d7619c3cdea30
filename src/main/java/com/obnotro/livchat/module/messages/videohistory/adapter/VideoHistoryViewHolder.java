/*
 * Plain view holder for history rows; all of its behaviour comes from ViewHolderBase and the row
 * view it wraps.
 */
package com.obnotro.livchat.module.messages.videohistory.adapter;

import android.view.View;

import ui.adapter.ViewHolderBase;

public final class VideoHistoryViewHolder extends ViewHolderBase {

    public VideoHistoryViewHolder(View view) {
        super(view);
    }
}
