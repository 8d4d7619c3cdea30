/*
 * Taps each bottom bar tab in a mixed order and checks what the tap shows: the pager's item, the
 * page's fragment type and resumed state, every tab's icon, and the status bar appearance. The
 * pages, checked and normal arrays are indexed by the HomeViewPager tab constants. Their order
 * must therefore follow the pager's: discover, show, nearby, messages, mine. Same-city is enabled
 * in the store so that the nearby tab shows SameCityFragment.
 */
package com.obnotro.livchat.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.core.view.WindowCompat;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.messages.MessagesFragment;
import com.obnotro.livchat.module.mine.MineFragment;
import com.obnotro.livchat.module.samecity.SameCityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jalrito.DiscoverFragment;
import app.show.ShowFragment;

/** The home screen's bottom bar: a tap on a tab shows that tab's page and checks its icon. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    @Test
    public void tappingATabShowsItsPageAndChecksItsIcon() throws Exception {
        ApiStandIn.start().store.sameCityEnabled = true;
        HomeActivity home = HomeScreen.open();
        BottomBar bar = home.binding.bottomBar;
        Class<?>[] pages = {DiscoverFragment.class, ShowFragment.class, SameCityFragment.class, MessagesFragment.class, MineFragment.class};
        int[] checked = {R.drawable.ic_home_discover_checked, R.drawable.ic_show_checked, R.drawable.ic_nearby_checked,
                R.drawable.ic_home_msg_checked, R.drawable.ic_home_mine_checked};
        int[] normal = {R.drawable.ic_home_discover_normal, R.drawable.ic_show_normal, R.drawable.ic_nearby_normal,
                R.drawable.ic_home_msg_normal, R.drawable.ic_home_mine_normal};
        // Home starts on the discovery tab before any tap.
        assertEquals(HomeViewPager.INDEX_DISCOVERY, home.binding.viewPager.getCurrentItem());

        // The order leaves discovery first and ends back on it, so every tap changes the page.
        for (int tab : new int[] {HomeViewPager.INDEX_MESSAGE, HomeViewPager.INDEX_SHOW, HomeViewPager.INDEX_MINE,
                HomeViewPager.INDEX_NEARBY, HomeViewPager.INDEX_DISCOVERY}) {
            HomeScreen.tap(bar.getChildAt(tab));
            // The wait's result is not asserted; the asserts below report whatever was reached
            // within two seconds.
            HomeScreen.waitUntil(() -> home.binding.viewPager.getCurrentItem() == tab
                    && home.binding.viewPager.getCurrentFragment() != null && home.binding.viewPager.getCurrentFragment().isResumed(), 2000);

            assertEquals(tab, home.binding.viewPager.getCurrentItem());
            assertTrue(pages[tab].isInstance(home.binding.viewPager.getCurrentFragment()));
            assertTrue(home.binding.viewPager.getCurrentFragment().isResumed());
            for (int i = 0; i < pages.length; i++) {
                ImageView icon = bar.getChildAt(i).findViewById(R.id.iv);
                // Icons are compared by the drawable resource they were created from: the checked
                // one for the picked tab, the normal one for every other tab.
                assertEquals("tab " + i + " with " + tab + " picked", i == tab ? checked[i] : normal[i],
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            // The messages and me pages have light status bars.
            boolean light = tab == HomeViewPager.INDEX_MESSAGE || tab == HomeViewPager.INDEX_MINE;
            assertEquals(light, WindowCompat.getInsetsController(home.getWindow(), home.getWindow().getDecorView())
                    .isAppearanceLightStatusBars());
        }
        HomeScreen.shot(bar, "bottom-bar");
    }
}
