package com.obnotro.livchat.module.live.view;

import com.google.android.material.tabs.TabLayout;

import app.databinding.TabPagerBinding2;

/**
 * b moves the gifts pager to the tab's position; a and c do nothing.
 */
public final class GiftsTabListener implements com.google.android.material.tabs.e_2 {
    public final GiftsView giftsView;

    public GiftsTabListener(GiftsView giftsView) {
        this.giftsView = giftsView;
    }

    @Override
    public final void a(TabLayout.Tab tab) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        ((TabPagerBinding2) this.giftsView.binding).viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void c(TabLayout.Tab tab) {
    }
}
