package chat.thread;

import android.content.Context;

import app.account.AccountHelper;
import app.account.AccountManager;

import com.obnotro.livchat.module.dialog.BalanceNotEnoughDialog;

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
}
