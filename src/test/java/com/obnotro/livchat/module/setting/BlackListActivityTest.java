/*
 * Walks one anchor from the same-city list to its profile, reports and blocks it there, then finds
 * and unblocks it in Settings' block list. After the report, the XMPP block list on the shared
 * connection is polled until it holds the anchor's jid, so later steps see a finished block. The
 * path back goes Me tab, the settings row, then userItem1, each screen taken from MeScreen.next of
 * the one before. The unblock goes through the confirm dialog's right frame. It is checked in
 * three places: the list view, the XMPP block list and AppDataStore's block API.
 */
package com.obnotro.livchat.module.setting;

import com.obnotro.livchat.Screens;
import static com.obnotro.livchat.module.chat.ChatScreen.await;
import com.obnotro.livchat.module.chat.ChatScreen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.mine.MeScreen;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.module.samecity.SameCityFragment;
import com.obnotro.livchat.module.samecity.SameCityFragmentTest;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.AppDataStore;
import app.databinding.ConfirmDialogBinding;
import app.databinding.RecyclerToolbarBinding;
import app.databinding.SettingActivityBinding2;
import app.databinding.UserDetailBinding;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;

/**
 * An anchor reported and blocked from its profile page (opened from the same-city list) is listed in Settings' block
 * list by the name its profile showed; unblocking it takes it off there and off the server's block list.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    @Test
    public void anchorBlockedFromItsProfileIsListedByNameAndUnblocked() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The account is signed in before HomeScreen.open, so home starts with it.
        ApiStandIn.signIn(server, server.store.createAccount(4));
        server.store.sameCityEnabled = true;
        String kim = server.store.addAnchor("Kim", "east").info.jid;
        HomeActivity home = HomeScreen.open();
        SameCityFragment sameCity = (SameCityFragment) HomeScreen.openTab(home, HomeViewPager.INDEX_NEARBY);
        assertTrue(SameCityFragmentTest.pick(sameCity, 0, "east").contains("Kim"));
        // Starts from the view showing the name and climbs to the RecyclerView's direct child, so
        // the tap lands on the row.
        View row = ChatScreen.withText(sameCity.binding.frameLayout, "Kim");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        HomeScreen.tap(row);
        UserDetailActivity profile = MeScreen.next(home, UserDetailActivity.class);
        UserDetailBinding page = profile.fragment.binding;
        // Waits until the profile shows the name and its report button is shown before tapping
        // that button.
        await(() -> "Kim".contentEquals(page.textView5.getText()) && page.reportButton.isShown());

        // Its report button, then "report and block".
        MeScreen.tap(page.reportButton);
        String reportAndBlock = profile.getString(R.string.report_and_block);
        // A one-element array lets the polling lambda hand the found view out, since a lambda can
        // only capture effectively final locals.
        View[] block = new View[1];
        await(() -> {
            ReportDialog report = (ReportDialog) profile.getSupportFragmentManager().findFragmentByTag("ReportFragment");
            // The dialog is looked up by tag on each poll; the assignment inside the condition
            // stores the view only once the text is shown.
            return report != null && report.getView() != null && (block[0] = ChatScreen.shownText(report.getView(), reportAndBlock)) != null;
        });
        Screens.shot(block[0], "profile-report");
        ChatScreen.tap(block[0]);
        BlockingCommandManager blocking = BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection());
        await(() -> {
            try {
                // JidCreate.from and getBlockList can throw checked exceptions, so any exception
                // is rethrown unchecked inside the wait.
                return blocking.getBlockList().contains(JidCreate.from(kim));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Closing the profile returns to home, where the Me tab is opened next.
        MeScreen.tap(page.closeButton);

        // Me -> Settings -> Block list: the row names the anchor as its profile did.
        MeScreen.tap(MeScreen.open(home).getView().findViewById(R.id.settings));
        SettingActivity settings = MeScreen.next(home, SettingActivity.class);
        MeScreen.tap(((SettingActivityBinding2) settings.binding).userItem1);
        BlackListActivity screen = MeScreen.next(settings, BlackListActivity.class);
        RecyclerView list = ((RecyclerToolbarBinding) screen.binding).recyclerView.getRecyclerView();
        // Exactly one row is expected, naming the anchor as its profile did.
        await(() -> list.getChildCount() == 1 && ChatScreen.texts(list).contains("Kim"));

        Screens.shot(list, "block-list");
        MeScreen.tap(list.getChildAt(0).findViewById(R.id.tv_manage));
        await(() -> screen.dialog != null && screen.dialog.contentBinding != null);
        Screens.shot(((ConfirmDialogBinding) screen.dialog.contentBinding).rightFrame, "block-list-unblock");
        MeScreen.tap(((ConfirmDialogBinding) screen.dialog.contentBinding).rightFrame);
        // An empty list shows that the row is gone from the screen; the asserts after it check the
        // XMPP block list and the app's own block store.
        await(() -> list.getChildCount() == 0);

        assertTrue(blocking.getBlockList().isEmpty());
        assertFalse(AppDataStore.getBlockApi().isBlocked(kim));
    }
}
