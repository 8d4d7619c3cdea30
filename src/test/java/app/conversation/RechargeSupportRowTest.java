package app.conversation;

import static app.conversation.ConversationRowsTest.openMessagesTab;
import static app.conversation.ConversationRowsTest.row;
import static app.conversation.ConversationRowsTest.signInWithMainInfo;
import static app.conversation.ConversationRowsTest.tapToStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import net.garrimex.common.AuthSession;
import net.garrimex.ui.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.conversation.model.BannerItem;
import app.conversation.model.RechargePromptItem;
import app.databinding.AbstractSimpleTextBinding;

/**
 * The messages tab's recharge-support row, shown to an unpaid user when the server turns manual recharge on: its tap
 * opens the help centre (its stand-in, which HostApp starts) for this user, tagged recharge. Apart from
 * ConversationRowsTest because the app launches once a JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeSupportRowTest {

    @Test
    public void rechargeRowOpensRechargeSupportWhenManualRechargeIsOn() throws Exception {
        HomeActivity home = signInWithMainInfo(true);

        MessagesConversationListFragment list = openMessagesTab(home, 2);
        assertTrue(list.adapter.items.get(0) instanceof RechargePromptItem);
        assertTrue(list.adapter.items.get(1) instanceof BannerItem);
        HomeScreen.shot(list.binding.recyclerView, "messages-recharge-row");
        tapToStart(home, ((AbstractSimpleTextBinding) row(list, 0).binding).container, HostActivity.class);

        String jid = AccountManager.getCurrentJid();
        assertEquals(jid.substring(0, jid.indexOf('@')), AuthSession.userId);
        assertTrue(AuthSession.userProfile, AuthSession.userProfile.contains("\"tag\":\"recharge\""));
    }
}
