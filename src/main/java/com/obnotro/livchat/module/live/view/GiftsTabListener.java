package com.obnotro.livchat.module.live.view;

import com.google.android.material.tabs.TabLayout;

import app.databinding.TabPagerBinding2;

/**
 * Selecting a tab moves the gifts pager to the tab's position; the other two callbacks do nothing.
 */
public final class GiftsTabListener implements TabLayout.OnTabSelectedListener {
    public final GiftsView giftsView;

    public GiftsTabListener(GiftsView giftsView) {
        this.giftsView = giftsView;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ((TabPagerBinding2) this.giftsView.binding).viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
