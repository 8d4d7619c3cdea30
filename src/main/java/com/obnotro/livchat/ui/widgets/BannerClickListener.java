/*
 * Forwards a click on a banner item to BannerLayout.handleItemClick. The constructor's position is
 * not kept, so every item makes the same call.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

public class BannerClickListener implements View.OnClickListener {
    private final BannerLayout banner;

    public BannerClickListener(BannerLayout banner, int position) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        banner.handleItemClick();
    }
}
