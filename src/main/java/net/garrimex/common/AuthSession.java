package net.garrimex.common;

import android.content.Context;

import net.garrimex.utils.SpUtil;

/**
 * The signed-in help-centre user: set by AiHelpClient.setUserInfo; token by AuthTokenHelper.
 */
public final class AuthSession {
    public static String userId = "";
    public static String accountId = "";
    public static String nickname = "";
    public static String avatarUrl = "";
    public static String userProfile = "";
    public static String token = "";

    /** Forgets the token and user, and the values cached for them. */
    public static void clear(Context context) {
        token = "";
        userId = "";
        accountId = "";
        nickname = "";
        avatarUrl = "";
        userProfile = "";
        SpUtil.getInstance().clear();
    }

    private AuthSession() {
    }
}
