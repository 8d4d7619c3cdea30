package chat.thread;

import android.content.Context;

import app.account.AccountHelper;
import app.account.AccountManager;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.dialog.BalanceNotEnoughDialog;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * The checks a paid message (text, image, emoji) passes before it is sent; root names the screen for the balance
 * dialog.
 */
public final class MessageCreditChecker {

    /** A blocked account sends nothing. */
    public static boolean shouldBlock(Context context, String root) {
        return AccountManager.isBlocked();
    }

    /** True when the gems cover the price; else the balance dialog is shown. */
    public static boolean canAfford(Context context, int price, String root) {
        if (AccountHelper.hasGems(price)) {
            return true;
        }
        BalanceNotEnoughDialog.show(context, root);
        return false;
    }

    /**
     * True while this account's next message is free: a message subscriber or VIP, or free messages
     * left. The chat footer's record button asks it before a voice recording starts.
     */
    public static boolean isFreeMessageEnabled() {
        return AccountHelper.isMsgSubscribedOrVip() || AccountHelper.isVip() || AccountHelper.getFreeMsgsBalance() > 0;
    }

    /** True when this account has paid before (the account's paid flag). */
    public static boolean isPaidUser() {
        VCProto.AccountInfo accountInfo = AccountManager.getInstance().getAccountInfoCopy();
        return accountInfo != null && accountInfo.userAccount != null && accountInfo.userAccount.paid;
    }

    /**
     * Guides an account that has not paid to the coin store; trigger names what asked for it, root
     * the screen, and dismissOnSuccess whether the store closes once a purchase succeeds.
     */
    public static void showPayGuide(Context context, String trigger, String root, boolean dismissOnSuccess) {
        if (context instanceof VideoChatActivity) {
            BuyCoinFragment.newInstance(trigger, root, dismissOnSuccess)
                    .show(((VideoChatActivity) context).getSupportFragmentManager(), BuyCoinFragment.class.getSimpleName());
        }
    }
}
