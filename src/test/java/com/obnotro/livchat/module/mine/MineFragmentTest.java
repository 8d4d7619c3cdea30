package com.obnotro.livchat.module.mine;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.subscription.VipSubscribeDialog;

/** The Me tab's VIP and gems rows open the VIP offer and the coin store. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Test
    public void theVipAndGemsRowsOpenTheirStores() throws Exception {
        ApiStandIn.start();
        HomeActivity home = HomeScreen.open();
        MineFragment me = MeScreen.open(home);

        MeScreen.tap(me.getView().findViewById(R.id.ll_vip));
        assertTrue(HomeScreen.waitUntil(() -> me.getChildFragmentManager().findFragmentByTag(VipSubscribeDialog.class.getSimpleName()) != null, 5000));
        // The back key closes the offer.
        android.app.Dialog offer = ((VipSubscribeDialog) me.getChildFragmentManager().findFragmentByTag(VipSubscribeDialog.class.getSimpleName())).getDialog();
        offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(HomeScreen.waitUntil(() -> me.getChildFragmentManager().findFragmentByTag(VipSubscribeDialog.class.getSimpleName()) == null, 5000));
        MeScreen.tap(me.getView().findViewById(R.id.ll_gems));
        assertTrue(HomeScreen.waitUntil(() -> me.getChildFragmentManager().findFragmentByTag(BuyCoinFragment.class.getSimpleName()) != null, 5000));
    }
}
