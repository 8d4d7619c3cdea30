package com.obnotro.livchat.module.live.view;

import com.google.android.material.tabs.TabLayout;

import app.databinding.TabPagerBaseBinding;

/**
 * Selecting a tab moves the emoji pager to the tab's position; the other two callbacks do nothing.
 */
public final class EmojisTabListener implements TabLayout.OnTabSelectedListener {
    public final EmojisView emojisView;

    public EmojisTabListener(EmojisView emojisView) {
        this.emojisView = emojisView;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ((TabPagerBaseBinding) this.emojisView.binding).viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
