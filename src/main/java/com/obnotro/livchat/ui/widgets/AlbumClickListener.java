package com.obnotro.livchat.ui.widgets;

import android.view.View;

public final class AlbumClickListener
        implements View.OnClickListener {
    public final AlbumViewBase albumView;

    public AlbumClickListener(AlbumViewBase albumView) {
        this.albumView = albumView;
    }

    @Override
    public void onClick(View v) {
        // Forwards every click to AlbumViewBase.getOnAddItemListener with the held album view. The clicked
        // view is ignored.
        AlbumViewBase.getOnAddItemListener(albumView);
    }
}
