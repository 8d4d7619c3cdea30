package com.obnotro.livchat.ui.widgets;

import com.google.android.material.tabs.TabLayout;

/**
 * class TabSelectionListener
 */
public final class TabSelectionListener implements com.google.android.material.tabs.e_2 {
    public final HeadView headView;

    public TabSelectionListener(HeadView headView) {
        this.headView = headView;
    }

    /**
     * Both a and b pass true to updateTabTextView. Only c passes false.
     */
    @Override
    public final void a(TabLayout.Tab tab) {
        this.headView.updateTabTextView(tab, true);
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        this.headView.updateTabTextView(tab, true);
    }

    @Override
    public final void c(TabLayout.Tab tab) {
        this.headView.updateTabTextView(tab, false);
    }
}
