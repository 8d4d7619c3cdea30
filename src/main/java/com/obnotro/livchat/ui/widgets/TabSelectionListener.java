/*
 * Forwards every TabLayout selection event to HeadView.updateTabTextView, so each tab's text
 * follows whether it is selected.
 */
package com.obnotro.livchat.ui.widgets;

import com.google.android.material.tabs.TabLayout;

/**
 * class TabSelectionListener
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HeadView headView;

    public TabSelectionListener(HeadView headView) {
        this.headView = headView;
    }

    /**
     * Selected and reselected pass true to updateTabTextView; only unselected passes false.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.headView.updateTabTextView(tab, true);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselection reapplies the selected state, so repeated taps on the current tab leave its
        // text as selected.
        this.headView.updateTabTextView(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        this.headView.updateTabTextView(tab, false);
    }
}
