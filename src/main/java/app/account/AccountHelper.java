/*
 * Static helpers read the signed-in user's account from the AccountManager's AccountInfo copy and
 * reduce it to simple answers: VIP status, message subscription, gem balance and free-message
 * balance. Each helper returns false or zero when there is no account info or user account, so
 * callers need no null checks.
 */
package app.account;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class AccountHelper {
    public static AccountHelper instance;

    /**
     * Creates the shared instance on first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper();
                }
            }
        }
        return instance;
    }

    public static boolean isVip() {
        VCProto.UserAccount account = getUserAccount();
        return account != null && account.isVip;
    }

    public static boolean isMsgSubscribedOrVip() {
        VCProto.UserAccount account = getUserAccount();
        return account != null && (account.isMsgSubscribed || account.isVip);
    }

    public static VCProto.UserAccount getUserAccount() {
        if (getAccountInfo() != null) {
            return getAccountInfo().userAccount;
        }
        return null;
    }

    public static VCProto.AccountInfo getAccountInfo() {
        return AccountManager.getInstance().getAccountInfoCopy();
    }

    public static long getGemsBalance() {
        VCProto.UserAccount account = getUserAccount();
        return account != null ? account.gemsBalance : 0;
    }

    /**
     * A user with no account has a balance of 0, so the check passes only when cost is 0 or
     * negative.
     */
    public static boolean hasGems(int cost) {
        return getGemsBalance() >= cost;
    }

    public static int getFreeMsgsBalance() {
        VCProto.UserAccount account = getUserAccount();
        return account != null ? account.freeMsgsBalance : 0;
    }
}
