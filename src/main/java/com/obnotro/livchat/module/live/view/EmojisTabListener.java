package com.obnotro.livchat.module.live.view;

import com.google.android.material.tabs.TabLayout;

import app.databinding.TabPagerBaseBinding;

/**
 * b moves the emoji pager to the tab's position; a and c do nothing.
 */
public final class EmojisTabListener implements com.google.android.material.tabs.e_2 {
    public final EmojisView emojisView;

    public EmojisTabListener(EmojisView emojisView) {
        this.emojisView = emojisView;
    }

    @Override
    public final void a(TabLayout.Tab tab) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        ((TabPagerBaseBinding) this.emojisView.binding).viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void c(TabLayout.Tab tab) {
    }
}
