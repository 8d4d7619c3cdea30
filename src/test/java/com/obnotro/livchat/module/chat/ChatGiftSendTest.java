package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.user.GiftDialogFragment;
import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import co.weldania.core.dao.DaoCore;

/**
 * Gift send from a chat: the footer's gift button opens the gift panel with the main info's props;
 * a chosen gift takes its price off the shown balance, goes to the gift service, which tells the
 * other account's client through the XMPP server, and shows in the chat as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftSendTest {
    @Test
    public void aChosenGiftReachesThePeer() throws Exception {
        ChatScreen screen = ChatScreen.signIn("gia", 10);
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
        MessageChatActivity chat = screen.open();

        chat.findViewById(R.id.gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialogFragment dialog = (GiftDialogFragment) chat.currentFragment.getChildFragmentManager()
                .findFragmentByTag(GiftDialogFragment.class.getSimpleName());
        assertNotNull("no gift panel", dialog);
        ((MessageGiftsView) dialog.getView()).onItemClick((Object) rose);

        assertEquals(6, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = screen.toPeer();
        assertNotNull("the peer got nothing", got);
        // The gift service tells the receiver who gave which gift.
        String notice = got.toXML().toString();
        assertTrue(notice, notice.contains("gift='rose'") && notice.contains(screen.me.jid));
        // The sent gift is stored as sent and its row is in the chat's list.
        ChatScreen.await(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> Integer.valueOf(13).equals(m.getType()) && Integer.valueOf(2).equals(m.getStatus())));
        RecyclerView list = chat.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        screen.peer.disconnect();
    }
}
