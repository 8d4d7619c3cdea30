package com.obnotro.livchat.support.mvvm.utility;

import android.text.TextUtils;

import co.weldania.core.dao.User;

/**
 * Text helpers of the chat rows.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** The user's name, or the local part of the JID when there is none; "" without a user. */
    public static String getDisplayUserName(User user) {
        if (user == null) {
            return "";
        }
        String name = user.getName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        String jid = user.getEntityID();
        return jid == null ? "" : jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
    }

    /** The text without any occurrence of part. */
    public static String removeAll(String text, String part) {
        return text.replace(part, "");
    }
}
