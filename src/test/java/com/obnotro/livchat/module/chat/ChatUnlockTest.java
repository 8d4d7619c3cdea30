package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.chat.content.user.GiftUnlockDialog;
import com.obnotro.livchat.module.chat.content.user.UnlockMessageDialog;
import com.obnotro.livchat.module.display.DisplayPictureActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.chat.MessageMapper;
import app.databinding.ChatPictureBinding;
import app.databinding.ReceiverImageBinding;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.xmpp.XMPPMessageMapper;
import stubs.server.api.ApiStore;

/**
 * A private picture from an anchor arrives locked; the unlock dialog's button spends its price in
 * gems at the API and opens the picture; a picture that asks for a gift opens once the gift is sent;
 * a picture the user cannot afford opens the coin store.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUnlockTest {
    @Test
    public void aLockedPictureIsUnlockedWithGems() throws Exception {
        ChatScreen screen = ChatScreen.signIn("amy", 10);
        ApiStore.Account me = screen.me;
        VCProto.VPBProp rose = new VCProto.VPBProp();
        rose.id = "rose";
        rose.gemsPrice = 4;
        rose.isActive = true;
        screen.server.store.gifts.add(rose); // the server's main info carries it
        VCProto.PropCategory flowers = new VCProto.PropCategory();
        flowers.vpbProps = new VCProto.VPBProp[]{rose};
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.status = 1;
        mainInfo.propCategories = new VCProto.PropCategory[]{flowers};
        AccountManager.getInstance().saveMainInfo(mainInfo); // as the app last loaded it
        XMPPTCPConnection anchorClient = screen.peer;
        MessageChatActivity chat = screen.open();

        View list = chat.findViewById(R.id.recycle_view);
        anchorClient.sendStanza(XMPPMessageMapper.toStanza(lockedPicture("p1", 4, "http://127.0.0.1:1/p1.jpg"), me.jid));
        ChatScreen.await(() -> picture(list) != null);
        ReceiverImageBinding row = DataBindingUtil.findBinding(picture(list));
        assertEquals("the lock shows", View.VISIBLE, row.label.getVisibility());

        picture(list).performClick();
        UnlockMessageDialog dialog = unlockDialog(chat);
        dialog.binding.leftFrame.performClick();
        ChatScreen.await(() -> me.gems == 6);
        Intent shown = ApiStandIn.awaitStartedActivity(chat, 30000);
        assertEquals(DisplayPictureActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.toUri(0), shown.toUri(0).contains("p1.jpg"));
        assertEquals(6, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        assertFalse(DaoCore.fetchEntityWithEntityID(Message.class, "p1").isNeedPay());

        // 20 gems is more than is left: the coin store opens and nothing is charged.
        anchorClient.sendStanza(XMPPMessageMapper.toStanza(lockedPicture("p2", 20, "http://127.0.0.1:1/p2.jpg"), me.jid));
        ChatScreen.await(() -> pictures(list, 1) != null);
        pictures(list, 1).performClick();
        dialog = unlockDialog(chat);
        dialog.binding.leftFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no coin store", dialog.getChildFragmentManager().findFragmentByTag(BuyCoinFragment.class.getSimpleName()));
        assertEquals(6, me.gems);
        dialog.dismiss();

        // A picture that asks for a gift: the gift (4 gems) goes to the anchor and the picture opens.
        Message asking = lockedPicture("g1", 0, "http://127.0.0.1:1/g1.jpg");
        asking.setType(20);
        asking.setNeedPay(false);
        asking.setValueForKey("rose", "gift-id");
        anchorClient.sendStanza(XMPPMessageMapper.toStanza(asking, me.jid));
        ChatScreen.await(() -> pictures(list, 2) != null);
        ChatPictureBinding askingRow = DataBindingUtil.findBinding(pictures(list, 2));
        assertEquals("the gift request shows", View.VISIBLE, askingRow.container.getVisibility());
        askingRow.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftUnlockDialog giftDialog = (GiftUnlockDialog) chat.currentFragment.getChildFragmentManager().findFragmentByTag("UnlockGiftPicDialog");
        assertNotNull("no gift dialog", giftDialog);
        giftDialog.binding.leftView.performClick();
        ChatScreen.await(() -> AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance == 2);
        ChatScreen.await(() -> MessageMapper.getBooleanProperty("message-reply", DaoCore.fetchEntityWithEntityID(Message.class, "g1")));
        // Its row drops the gift request and shows the picture.
        ChatScreen.await(() -> pictures(list, -1) != null);
        anchorClient.disconnect();
    }

    /** A paid picture as the anchor's client sends it. */
    private static Message lockedPicture(String id, int price, String url) {
        Message picture = new Message();
        picture.setEntityID(id);
        picture.setType(2);
        picture.setNeedPay(true);
        picture.setValueForKey(price, "pay-price");
        picture.setValueForKey(url, "image-url");
        return picture;
    }

    private static UnlockMessageDialog unlockDialog(MessageChatActivity chat) {
        shadowOf(Looper.getMainLooper()).idle();
        UnlockMessageDialog dialog = (UnlockMessageDialog) chat.currentFragment.getChildFragmentManager()
                .findFragmentByTag("UnlockMessageFragment");
        assertNotNull("no unlock dialog", dialog);
        return dialog;
    }

    private static View picture(View list) {
        return pictures(list, 0);
    }

    /**
     * The n-th received picture of the list once laid out (its click is set once it loaded); n -1:
     * an unlocked gift-asking one.
     */
    private static View pictures(View list, int n) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(list, found);
        if (n < 0) { // a gift-asking row whose request is gone: its picture shows
            return found.stream().filter(v -> DataBindingUtil.findBinding(v) instanceof ChatPictureBinding
                    && ((ChatPictureBinding) DataBindingUtil.findBinding(v)).container.getVisibility() == View.GONE).findFirst().orElse(null);
        }
        return found.size() > n && found.get(n).hasOnClickListeners() ? found.get(n) : null;
    }

    private static void collect(View view, java.util.List<View> found) {
        if (view.getId() == R.id.receiver_picture) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
