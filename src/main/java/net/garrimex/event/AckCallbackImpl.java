/*
 * Handles acknowledgment payloads for one event type fixed at construction: the JSON string passed
 * to acknowledge is parsed and routed by that type. An enterprise-auth acknowledgment hands its
 * token to the auth token helper. A log-upload acknowledgment that carries content is cut to the
 * configured maximum length and posted as JSON to the log upload endpoint.
 */
package net.garrimex.event;

import android.text.TextUtils;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.logic.auth.AuthTokenHelper;

import org.json.JSONObject;

public class AckCallbackImpl implements Acknowledgment {

    private final EventType eventType;

    public AckCallbackImpl(EventType eventType) {
        this.eventType = eventType;
    }

    @Override
    public void acknowledge(String data) {
        JSONObject jsonObject = JsonHelper.getJsonObject(data);
        // An empty parse result is dropped. Event types other than the two handled below fall
        // through the switch and are ignored as well.
        if (jsonObject.length() > 0) {
            switch (eventType) {
                case ENTERPRISE_AUTH:
                    onEnterpriseTokenAcknowledged(jsonObject);
                    break;
                case LOG_UPLOAD:
                    onLogUploadAcknowledged(jsonObject);
                    break;
            }
        }
    }

    /**
     * Forwards whatever optString yields for the token property, with no check for emptiness
     * before the auth helper receives it.
     */
    private void onEnterpriseTokenAcknowledged(JSONObject jsonObject) {
        String token = JsonHelper.optString(jsonObject, "token");
        AuthTokenHelper.getInstance().onAuthReady(token);
    }

    private void onLogUploadAcknowledged(JSONObject jsonObject) {
        String content = JsonHelper.optString(jsonObject, "content");
        if (TextUtils.isEmpty(content)) {
            // Nothing to upload without a `content` property
            return;
        } else if (content.length() > AppIdentity.maxLogContentLength) {
            // Content longer than the limit is truncated before uploading
            JsonHelper.put(jsonObject, "content", content.substring(0, AppIdentity.maxLogContentLength));
        }

        // The whole object is sent, including any properties besides content; the success callback
        // only defers to the base handler.
        GarriMexRequest.getInstance().requestPostByJson(
                ApiEndpoints.uploadLogUrl,
                jsonObject,
                new ReqCallback<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        super.onReqSuccess(result);
                    }
                }
        );
    }
}
