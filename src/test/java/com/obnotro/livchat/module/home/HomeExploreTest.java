package com.obnotro.livchat.module.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.samecity.SameCityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeExploreTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " shown=" + v.isShown() + (v instanceof TextView ? " text=" + ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup && ind.length() < 30) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.sameCityEnabled = true;
        server.store.addAnchor("Mia", "north");
        server.store.addAnchor("Ana", "north");
        server.store.addAnchor("Zoe", "east");
        HomeActivity home = HomeScreen.open();
        System.out.println("EXPLORE bottom children " + home.binding.bottomBar.getChildCount() + " current " + home.binding.viewPager.getCurrentItem() + " frag " + home.binding.viewPager.getCurrentFragment());
        home.binding.bottomBar.getChildAt(2).performClick();
        HomeScreen.waitUntil(() -> false, 3000);
        System.out.println("EXPLORE current " + home.binding.viewPager.getCurrentItem() + " frag " + home.binding.viewPager.getCurrentFragment());
        SameCityFragment f = (SameCityFragment) home.binding.viewPager.getCurrentFragment();
        System.out.println("EXPLORE dialog " + f.regionDialog + " region " + f.regionCode);
        dump(f.getView(), "");
        com.obnotro.livchat.module.samecity.RegionDialogFragment d = f.regionDialog;
        androidx.recyclerview.widget.RecyclerView rv = d.getView().findViewById(com.obnotro.livchat.R.id.rv);
        rv.getChildAt(0).performClick();
        HomeScreen.waitUntil(() -> false, 3000);
        System.out.println("EXPLORE dialog " + f.regionDialog + " region " + f.regionCode + " page " + f.nextPageIndex);
        dump(f.getView(), "");
        for (androidx.fragment.app.Fragment x : f.getChildFragmentManager().getFragments()) { System.out.println("CHILD " + x); }
    }
}
