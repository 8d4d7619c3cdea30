package com.obnotro.livchat.module.paymenthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.mine.MeScreen;

import net.garrimex.common.AuthSession;
import net.garrimex.ui.HostActivity;
import net.garrimex.utils.ResResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;

/**
 * Help with an order from the payment history: the me tab's history row opens the page, whose help
 * link for an order opens the app's help centre (at the address the start sets) for that order.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryHelpTest {
    @Test
    public void historyHelpLinkOpensTheHelpCentreForThatOrder() throws Exception {
        HomeActivity home = HomeScreen.open();
        Screens.tap(home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE));
        assertTrue(HomeScreen.waitUntil(() -> home.findViewById(R.id.payment_history) != null
                && home.findViewById(R.id.payment_history).isShown(), 20000));
        // Once the screen has settled, the row's tap starts the history page with main info's page address.
        MeScreen.tap(home.findViewById(R.id.payment_history));
        Intent toHistory = shadowOf(home).getNextStartedActivity();
        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class, toHistory).setup().get();
        assertTrue(HomeScreen.waitUntil(() -> history.returnUrl != null, 20000));
        Screens.shot(history.getWindow().getDecorView(), "payment-history");

        // The page's help link for order 77, as its script calls the app's bridge.
        history.jsInteractive.jumpToHelp("77", "{}");
        Intent toHelp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), toHelp.getComponent().getClassName());
        HostActivity help = Robolectric.buildActivity(HostActivity.class, toHelp).setup().get();
        RecyclerView modules = help.findViewById(ResResolver.getViewId("garrimex_rv_faq_home"));
        assertTrue(HomeScreen.waitUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0
                && modules.getChildCount() == modules.getAdapter().getItemCount(), 20000));
        Screens.shot(modules, "payment-history-help-centre");
        String jid = AccountManager.getCurrentJid();
        assertEquals(jid.substring(0, jid.indexOf('@')) + "_order_77", AuthSession.userId);
    }
}
