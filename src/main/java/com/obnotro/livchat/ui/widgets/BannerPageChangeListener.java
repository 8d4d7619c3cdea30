/*
 * Reacts to a page selection in one of two containers, chosen by mode. Mode 0 records the selected
 * page in a BannerLayout and moves its indicator. Any other mode asks a WrapContentViewPager to
 * lay itself out again.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * The mode decides which type group is cast to, so it must match the group passed in or
     * onPageSelected throws ClassCastException.
     */
    private final int mode;
    private final ViewGroup group;

    public BannerPageChangeListener(ViewGroup group, int mode){
        this.mode = mode;
        this.group = group;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position) {
        switch (mode) {
            case 0: {
                BannerLayout banner = (BannerLayout)group;
                banner.currentPosition = position;
                // The pager position can exceed the item count as auto-play keeps adding one, so
                // the modulo maps it back: position 7 with 3 items selects indicator 1. itemCount
                // must be above zero here.
                banner.switchIndicator(position % banner.itemCount);
            }
            break;
            default: {
                WrapContentViewPager pager = (WrapContentViewPager)group;
                // Requests a fresh measure and layout of the pager once the new page is selected.
                pager.requestLayout();
            }
            break;
        }
    }
}
