/*
 * Keeps the emoji tab highlight in step with the pager. Each time a tab is selected, the parent
 * listener first moves the ViewPager to that tab, and then every tab in the EmojisView's TabLayout
 * is repainted.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;

public final class EmojiTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

    public final EmojisView emojisView;

    public EmojiTabSelectedListener(EmojisView emojisView, ViewPager viewPager) {
        super(viewPager);
        this.emojisView = emojisView;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        int index = tab.getPosition();
        int i = 0;
        int tabCount = emojisView.mBinding.tabLayout.getTabCount();
        // Every tab must have a custom view that contains content_bg, or this loop fails. The
        // selected index gets sticker_bg_color and all other tabs get sticker_tab_bg, which also
        // clears the previous highlight.
        while (i < tabCount) {
            View mContentView = emojisView.mBinding.tabLayout.getTabAt(i).getCustomView();
            View mContentBgView = mContentView.findViewById(R.id.content_bg);
            if (index == i) {
                mContentBgView.setBackgroundColor(emojisView.getContext().getResources().getColor(R.color.sticker_bg_color));
            } else {
                mContentBgView.setBackgroundColor(emojisView.getContext().getResources().getColor(R.color.sticker_tab_bg));
            }
            i++;
        }
    }
}
