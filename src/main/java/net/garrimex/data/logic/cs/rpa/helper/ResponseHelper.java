/*
 * Builds the fields that identify the caller in a request body: the app id from AppIdentity and
 * the signed-in user id from AuthSession, both read at the moment of the call.
 */
package net.garrimex.data.logic.cs.rpa.helper;

import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONObject;

public final class ResponseHelper {
    private ResponseHelper() {
    }

    /** Who is asking: the app and the signed-in user. */
    public static JSONObject getLoginParams() {
        JSONObject params = JsonHelper.getJsonObject();
        JsonHelper.put(params, "appId", AppIdentity.appId);
        JsonHelper.put(params, "userId", AuthSession.userId);
        return params;
    }
}
