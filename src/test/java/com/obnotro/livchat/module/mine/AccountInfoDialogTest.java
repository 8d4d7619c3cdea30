package com.obnotro.livchat.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.splash.SplashActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** "Me" tab, account entry: the sheet shows the account id and password the server issued at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoDialogTest {
    @Test
    public void theAccountSheetShowsTheIssuedIdAndPassword() throws Exception {
        ApiServer server = ApiStandIn.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent homeIntent = ApiStandIn.awaitStartedActivity(splash, 20000);
        ApiStore.Account account = server.store.accounts.get(AccountManager.getInstance().getUserInfoCopy().jid);
        // The finished sign-in fetches the main info, which carries the account id and password.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().getMainInfoCopy();
            if (mainInfo != null && mainInfo.accountInfo != null) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment me = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                me = (MineFragment) fragment;
            }
        }
        me.getView().findViewById(R.id.account_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AccountInfoDialogFragment sheet = (AccountInfoDialogFragment) home.getSupportFragmentManager().findFragmentByTag("AccountInfoDialog");
        assertNotNull(sheet);
        assertEquals(account.id, ((TextView) sheet.getView().findViewById(R.id.tv_id)).getText().toString());
        assertEquals(account.passwd, ((TextView) sheet.getView().findViewById(R.id.tv_password)).getText().toString());
    }
}
