package net.garrimex.data.model.rpa.msg.bot;

import android.net.Uri;

import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;

/** A form's address, told which app and user fill it in. */
public final class FormUrl {
    private FormUrl() {
    }

    public static String getFormattedFormUrl(String formUrl) {
        return Uri.parse(formUrl).buildUpon().appendQueryParameter("appId", AppIdentity.appId)
                .appendQueryParameter("userId", AuthSession.userId).build().toString();
    }
}
