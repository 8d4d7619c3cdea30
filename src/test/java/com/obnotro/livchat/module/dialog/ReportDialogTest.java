package com.obnotro.livchat.module.dialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.mine.UserDetailActivity;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.databinding.UserDetailBinding;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** Report and block from a profile page: the report goes to the report service and the server blocks the user. */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {
    @Test
    public void reportAndBlockFromAProfile() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor anchor = server.store.addAnchor("Lina", "");
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("jid", anchor.info.jid).putExtra("source", "test");
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, open).setup().get();
        UserDetailBinding views = page.fragment.binding;
        await(() -> views.loadingView.getVisibility() == View.GONE);

        views.reportButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReportDialog report = (ReportDialog) page.getSupportFragmentManager().findFragmentByTag("ReportFragment");
        report.binding.countText.performClick();
        await(() -> "Report sent".equals(ShadowToast.getTextOfLatestToast()));

        BlockingCommandManager blocking = BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection());
        await(() -> {
            try {
                return blocking.getBlockList().contains(JidCreate.from(anchor.info.jid));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ReportFragment"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
