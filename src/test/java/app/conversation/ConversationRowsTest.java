package app.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.like.LikeShipmentActivity;
import com.obnotro.livchat.module.messages.MessagesFragment;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.ChatViewHolder;
import app.conversation.model.BannerItem;
import app.conversation.model.RechargePromptItem;
import app.databinding.ShadowSlideBinding;

/**
 * The messages tab's rows that are no conversation, tapped where home's messages tab shows them: the like-actions
 * banner opens the like lists; without manual recharge there is no recharge-support row (RechargeSupportRowTest: with
 * it). One launch a JVM: a second launch of the app in the same JVM doesn't reach home.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationRowsTest {

    @Test
    public void withoutManualRechargeTheBannerLeadsAndOpensTheLikeLists() throws Exception {
        HomeActivity home = signInWithMainInfo(false);

        MessagesConversationListFragment list = openMessagesTab(home, 1);
        assertTrue(list.adapter.items.get(0) instanceof BannerItem);
        assertEquals("no conversation yet", View.VISIBLE, list.binding.emptyView.getVisibility());
        HomeScreen.shot(list.binding.recyclerView, "messages-like-banner");
        ShadowSlideBinding banner = (ShadowSlideBinding) row(list, 0).binding;
        Intent iLiked = tapToStart(home, banner.leftShadow, LikeShipmentActivity.class);
        Intent likedMe = tapToStart(home, banner.rightShadow, LikeShipmentActivity.class);

        assertEquals(0, iLiked.getIntExtra("launch_type", -1));
        assertEquals(1, likedMe.getIntExtra("launch_type", -1));
        assertFalse(list.adapter.items.stream().anyMatch(item -> item instanceof RechargePromptItem));
    }

    /** Launches the app to home as a new (unpaid) user, the server's main info carrying its manual-recharge switch. */
    static HomeActivity signInWithMainInfo(boolean manualRecharge) throws Exception {
        ApiStandIn.start().store.manualRechargeEnable = manualRecharge;
        return HomeScreen.open();
    }

    /** Taps home's messages tab and returns the conversation list it shows, once it holds that many rows. */
    static MessagesConversationListFragment openMessagesTab(HomeActivity home, int rows) throws InterruptedException {
        MessagesFragment tab = (MessagesFragment) HomeScreen.openTab(home, HomeViewPager.INDEX_MESSAGE);
        assertTrue(HomeScreen.waitUntil(() -> !tab.getChildFragmentManager().getFragments().isEmpty(), 5000));
        MessagesConversationListFragment list = (MessagesConversationListFragment) tab.getChildFragmentManager().getFragments().get(0);
        assertTrue("timed out", HomeScreen.waitUntil(() -> list.adapter != null && list.adapter.items.size() == rows
                && row(list, rows - 1) != null && row(list, rows - 1).itemView.isShown(), 20000));
        return list;
    }

    /** The row at the position as the list lays it out, or null. */
    static ChatViewHolder row(MessagesConversationListFragment list, int position) {
        return (ChatViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps the view where it shows and returns the screen of the type that the tap starts. */
    static Intent tapToStart(HomeActivity home, View view, Class<?> type) throws InterruptedException {
        HomeScreen.tap(view);
        Intent[] started = new Intent[1];
        assertTrue("no " + type.getSimpleName() + " started", HomeScreen.waitUntil(() -> {
            for (Intent next; started[0] == null && (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                started[0] = next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return started[0] != null;
        }, 5000));
        return started[0];
    }
}
