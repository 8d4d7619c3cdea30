/*
 * Forwards a click to the host's current clickHandler, passing the AnchorProfile bound at
 * construction.
 */
package com.obnotro.livchat.module.live.fragment;

import android.view.View;

import app.anchor.AnchorProfile;

import com.obnotro.livchat.module.camera.ItemClickHost;

public final class MediaItemClickListener implements View.OnClickListener {
    public final ItemClickHost host;
    public final AnchorProfile item;

    public MediaItemClickListener(ItemClickHost itemClickHost, AnchorProfile anchorProfile) {
        this.host = itemClickHost;
        this.item = anchorProfile;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a handler set or cleared after construction is honoured; with
        // none set the click is ignored.
        com.obnotro.livchat.ui.widgets.ItemClickCallback liveActivity = this.host.clickHandler;
        if (liveActivity != null) {
            liveActivity.onItemClick(this.item);
        }
    }
}
