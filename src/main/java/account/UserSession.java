package account;

import app.account.AccountManager;

/**
 * The signed-in user under the name the click dispatcher uses (DispatchingClickListener): AccountManager's.
 */
public final class UserSession {

    private UserSession() {
    }

    public static String currentJid() {
        return AccountManager.getCurrentJid();
    }

    public static AccountManager getInstance() {
        return AccountManager.getInstance();
    }
}
