/*
 * Forwards tab selections in the gift panel's TabLayout to the view pager in MessageGiftsView's
 * binding; reselecting or leaving a tab does nothing.
 */
package app.gift.tab;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;

import app.databinding.TabPagerBinding4;

public final class GiftTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MessageGiftsView giftsView;

    public GiftTabSelectListener(MessageGiftsView giftsView) {
        this.giftsView = giftsView;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ((TabPagerBinding4) this.giftsView.binding).viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
