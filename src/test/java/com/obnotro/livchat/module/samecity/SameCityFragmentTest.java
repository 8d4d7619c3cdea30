package com.obnotro.livchat.module.samecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;

/** The same-city tab: the region picked in the region dialog lists its anchors; a region without any shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SameCityFragmentTest {
    /** Taps the region's row in the open region dialog and waits for the list the pick loads to settle. */
    public static List<String> pick(SameCityFragment sameCity, int row, String regionId) throws InterruptedException {
        assertTrue(HomeScreen.waitUntil(() -> sameCity.regionDialog != null && sameCity.regionDialog.getView() != null, 20000));
        RecyclerView regions = sameCity.regionDialog.getView().findViewById(R.id.rv);
        assertTrue(HomeScreen.waitUntil(() -> regions.getChildCount() > row, 20000));
        HomeScreen.shot(regions, "same-city-regions");
        HomeScreen.tap(regions.getChildAt(row));
        List<String> shown = new ArrayList<>();
        assertTrue(HomeScreen.waitUntil(() -> {
            shown.clear();
            shown.addAll(HomeScreen.texts(sameCity.binding.frameLayout));
            return sameCity.regionDialog == null && regionId.equals(sameCity.pageKey)
                    && shown.isEmpty() == sameCity.binding.leftLayout.isShown();
        }, 20000));
        // The list has settled (its refresh header gone) as the user looks at it.
        assertTrue(HomeScreen.waitUntil(() -> sameCity.recyclerLayout.refreshLayout.getState() == RefreshState.None, 5000));
        return shown;
    }

    @Test
    public void pickedRegionListsItsAnchorsAndAnEmptyOneShowsTheEmptyView() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.sameCityEnabled = true;
        server.store.addAnchor("Mia", "north");
        server.store.addAnchor("Zoe", "east");
        server.store.addAnchor("Ana", "east");
        server.store.regions.put("west", "west");
        HomeActivity home = HomeScreen.open();

        SameCityFragment sameCity = (SameCityFragment) HomeScreen.openTab(home, HomeViewPager.INDEX_NEARBY);

        List<String> east = pick(sameCity, 1, "east");
        assertEquals("east", sameCity.regionCode);
        assertTrue(east.toString(), east.contains("Zoe") && east.contains("Ana") && !east.contains("Mia"));
        assertEquals(View.GONE, sameCity.binding.leftLayout.getVisibility());

        // The region bar opens the picker again; a region with no anchors shows the empty view.
        HomeScreen.shot(sameCity.binding.rightLayout, "same-city-list");
        HomeScreen.tap(sameCity.binding.rightLayout);
        List<String> west = pick(sameCity, 2, "west");
        assertEquals("west", sameCity.regionCode);
        assertTrue(west.toString(), west.isEmpty());
        assertTrue(sameCity.binding.leftLayout.isShown());
        HomeScreen.shot(sameCity.binding.leftLayout, "same-city-empty");
        assertEquals(home.getString(R.string.no_data_empty), ((TextView) sameCity.binding.leftLayout.getChildAt(0)).getText().toString());
        assertNull(sameCity.regionDialog);
    }
}
