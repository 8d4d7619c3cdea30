package app.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.like.LikeShipmentActivity;
import com.obnotro.livchat.module.messages.MessagesFragment;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import java.util.function.BooleanSupplier;

import net.garrimex.common.AuthSession;
import net.garrimex.config.GarriMexContext;
import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.ui.HostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import app.adapter.ChatViewHolder;
import app.conversation.model.BannerItem;
import app.conversation.model.RechargePromptItem;
import app.databinding.AbstractSimpleTextBinding;
import app.databinding.ShadowSlideBinding;
import app.settings.ServiceConfig;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.helpcentre.HelpCentreServer;

/**
 * The messages tab's rows that are no conversation: the like-actions banner opens the like lists; the
 * recharge-support row is shown only to paid users or when the server turns manual recharge on.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationRowsTest {
    private HelpCentreServer helpCentre;

    @After
    public void stopHelpCentre() {
        if (helpCentre != null) {
            if (GarriMexContext.getInstance().getContext() != null) AuthTokenHelper.getInstance().logout();
            helpCentre.stop();
        }
    }

    @Test
    public void withoutManualRechargeTheBannerLeadsAndOpensTheLikeLists() throws Exception {
        signInWithMainInfo(false);

        MessagesConversationListFragment list = openMessagesTab();
        await(() -> !list.adapter.items.isEmpty());
        assertEquals(1, list.adapter.items.size());
        assertTrue(list.adapter.items.get(0) instanceof BannerItem);
        assertEquals("no conversation yet", View.VISIBLE, list.binding.emptyView.getVisibility());
        ShadowSlideBinding banner = (ShadowSlideBinding) row(list, 0).binding;
        FragmentActivity host = list.requireActivity();
        banner.leftShadow.performClick();
        Intent iLiked = shadowOf(host).getNextStartedActivity();
        banner.rightShadow.performClick();
        Intent likedMe = shadowOf(host).getNextStartedActivity();

        assertEquals(LikeShipmentActivity.class.getName(), iLiked.getComponent().getClassName());
        assertEquals(0, iLiked.getIntExtra("launch_type", -1));
        assertEquals(1, likedMe.getIntExtra("launch_type", -1));
        assertFalse(list.adapter.items.stream().anyMatch(item -> item instanceof RechargePromptItem));
    }

    @Test
    public void rechargeRowOpensRechargeSupportWhenManualRechargeIsOn() throws Exception {
        helpCentre = new HelpCentreServer();
        helpCentre.registerApp("livchat-app", "livchat-help-key");
        Bundle settings = new Bundle();
        settings.putString("garrimex_domain", helpCentre.start());
        ServiceConfig.instance.updateBundle(settings);
        ApiStore.Account account = signInWithMainInfo(true);

        MessagesConversationListFragment list = openMessagesTab();
        await(() -> list.adapter.items.size() == 2);
        assertTrue(list.adapter.items.get(0) instanceof RechargePromptItem);
        assertTrue(list.adapter.items.get(1) instanceof BannerItem);
        ((AbstractSimpleTextBinding) row(list, 0).binding).container.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(account.jid.substring(0, account.jid.indexOf('@')), AuthSession.userId);
        assertTrue(AuthSession.userProfile, AuthSession.userProfile.contains("\"tag\":\"recharge\""));
    }

    /** Signs a new (unpaid) account in and loads the server's main info with its manual-recharge switch. */
    private static ApiStore.Account signInWithMainInfo(boolean manualRecharge) throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.manualRechargeEnable = manualRecharge;
        ApiStore.Account account = server.store.createAccount(4);
        ApiStandIn.signInConnected(server, account);
        boolean[] loaded = new boolean[1];
        AccountManager.getInstance().requestMainInfo(result -> loaded[0] = true);
        await(() -> loaded[0]);
        return account;
    }

    /** Opens the messages tab and returns the conversation list it holds. */
    private static MessagesConversationListFragment openMessagesTab() throws InterruptedException {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessagesFragment tab = new MessagesFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        MessagesConversationListFragment list = (MessagesConversationListFragment) tab.getChildFragmentManager().getFragments().get(0);
        await(() -> list.adapter != null);
        return list;
    }

    /** The row at the position, once the list is laid out. */
    private static ChatViewHolder row(MessagesConversationListFragment list, int position) {
        RecyclerView recycler = list.binding.recyclerView;
        View root = recycler.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return (ChatViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
