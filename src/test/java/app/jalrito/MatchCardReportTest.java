package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * Reporting a match card: the card's report control opens the report dialog with a snapshot of the card, keyed
 * by its anchor, and pauses the card's count-down; sending the report closes the dialog and the count-down goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchCardReportTest {
    @Test
    public void reportControlSendsASnapshotOfTheCardsAnchor() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor mia = server.store.addAnchor("Mia", "");
        server.store.addAnchor("Zoe", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeScreen.open();
        DiscoverFragment discover = (DiscoverFragment) home.binding.viewPager.getCurrentFragment();
        HomeScreen.tap(discover.binding.coverLayout.mDataBinding.statusText);
        HomeScreen.awaitMatchAnswer(discover);
        assertTrue(HomeScreen.waitUntil(() -> discover.matchState.getValue() == MatchState.MATCH_RESULT
                && discover.cardAdapter.currentCard != null, 15000));

        HomeScreen.tap(discover.binding.badgeImage);
        ReportDialog[] opened = new ReportDialog[1];
        assertTrue("no report dialog", HomeScreen.waitUntil(() -> (opened[0] = (ReportDialog) discover.getParentFragmentManager()
                .findFragmentByTag("ReportFragment")) != null, 10000));
        ReportDialog report = opened[0];
        assertEquals("match_card", report.source);
        assertEquals(1, report.selectedImages.size());
        assertEquals(mia.info.jid, report.selectedImages.get(0).jid);
        assertNotNull(report.selectedImages.get(0).bitmap);
        // The card's 12 s count-down is paused while the report is open: the card stays.
        long since = SystemClock.uptimeMillis();
        assertTrue(HomeScreen.waitUntil(() -> SystemClock.uptimeMillis() - since > 13000, 10000));
        assertEquals("Mia", topName(discover));

        HomeScreen.shot(report.binding.countText, "match-card-report");
        HomeScreen.tap(report.binding.countText);
        assertTrue(HomeScreen.waitUntil(() -> "Report sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertTrue(HomeScreen.waitUntil(() -> discover.getParentFragmentManager().findFragmentByTag("ReportFragment") == null, 3000));
        // The count-down goes on from where it stopped and passes the card when it ends.
        assertEquals("Mia", topName(discover));
        assertTrue(HomeScreen.waitUntil(() -> "Zoe".equals(topName(discover)), 10000));
    }

    private static String topName(DiscoverFragment discover) {
        return ((MatchCardHolder) discover.binding.panelLayout.getTopView().getTag()).nickname.getText().toString();
    }
}
