package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.content.user.GiftDialogFragment;
import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPChatTest;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * Gift send from a chat: the footer's gift button opens the gift panel with the main info's props;
 * a chosen gift takes its price off the shown balance, goes to the gift service, which tells the
 * other account's client through the XMPP server, and shows in the chat as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftSendTest {
    @Test
    public void aChosenGiftReachesThePeer() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account me = server.store.createAccount(4);
        me.gems = 10; // the test's own credit
        ApiStandIn.signInConnected(server, me);
        AccountManager.getInstance().requestAccountUpdate(null);
        VCProto.VPBProp rose = new VCProto.VPBProp();
        rose.id = "rose";
        rose.title = "rose";
        rose.gemsPrice = 4;
        rose.isActive = true;
        VCProto.PropCategory flowers = new VCProto.PropCategory();
        flowers.categoryName = "flowers";
        flowers.vpbProps = new VCProto.VPBProp[]{rose};
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.status = 1;
        mainInfo.propCategories = new VCProto.PropCategory[]{flowers};
        AccountManager.getInstance().saveMainInfo(mainInfo);
        String peer = "gia" + System.nanoTime();
        Accounts.put("localhost", peer, "token-g");
        XMPPTCPConnection peerClient = XMPPChatTest.peer(peer, "token-g");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
        peerClient.addAsyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message);
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", peer + "@localhost").putExtra("SOURCE", "test");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().get();
        await(() -> AccountManager.getInstance().getAccountInfoCopy() != null);

        chat.findViewById(R.id.gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialogFragment dialog = (GiftDialogFragment) chat.currentFragment.getChildFragmentManager()
                .findFragmentByTag(GiftDialogFragment.class.getSimpleName());
        assertNotNull("no gift panel", dialog);
        ((MessageGiftsView) dialog.getView()).onItemClick((Object) rose);

        assertEquals(6, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = null;
        for (int i = 0; i < 100 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the peer got nothing", got);
        // The gift service tells the receiver who gave which gift.
        String notice = got.toXML().toString();
        assertTrue(notice, notice.contains("gift='rose'") && notice.contains(me.jid));
        // The sent gift is stored as sent and its row is in the chat's list.
        await(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> Integer.valueOf(13).equals(m.getType()) && Integer.valueOf(2).equals(m.getStatus())));
        RecyclerView list = chat.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        peerClient.disconnect();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
