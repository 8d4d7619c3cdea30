/*
 * Sends a click on a banner indicator to BannerLayout.handleItemClick, the same call an item click
 * makes. The constructor's position is not kept.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

public class BannerIndicatorClickListener implements View.OnClickListener {
    private final BannerLayout banner;

    public BannerIndicatorClickListener(BannerLayout banner, int position) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.handleItemClick();
    }
}
