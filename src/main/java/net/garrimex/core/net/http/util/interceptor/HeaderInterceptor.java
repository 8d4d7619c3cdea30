/*
 * Adds protocol, auth and app headers to every request and fills in requestId and retryCount
 * headers when the caller left them out. Their values come from ChatRequestIdentity.merge, which
 * receives any existing header values, the eventId and retryCount read from a JSON request body,
 * and a ChatRequestIdentity tag attached to the request. The body is only read here, never
 * changed.
 */
package net.garrimex.core.net.http.util.interceptor;

import android.text.TextUtils;


import java.io.IOException;

import okio.Buffer;

import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.data.logic.cs.ChatRequestIdentity;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class HeaderInterceptor implements Interceptor {
    private String getEventId(Request originalRequest) {
        // A missing body, a non-JSON body or a blank eventId all map to null.
        JSONObject requestBodyJson = readJsonBody(originalRequest);
        if (requestBodyJson == null) {
            return null;
        }

        String eventId = requestBodyJson.optString("eventId", "");
        return TextUtils.isEmpty(eventId) ? null : eventId;
    }

    private Integer getRetryCountFromBody(Request originalRequest) {
        JSONObject requestBodyJson = readJsonBody(originalRequest);
        if (requestBodyJson == null || !requestBodyJson.has("retryCount")) {
            return null;
        }

        // A negative retryCount is raised to 0, and a value optInt cannot convert becomes 0.
        return Math.max(0, requestBodyJson.optInt("retryCount", 0));
    }

    private JSONObject readJsonBody(Request originalRequest) {
        RequestBody requestBody = originalRequest.body();
        if (requestBody == null) {
            return null;
        }

        try {
            Buffer buffer = new Buffer();
            // The body is serialized again on each call, so getEventId and getRetryCountFromBody
            // each read it separately.
            requestBody.writeTo(buffer);
            String bodyText = buffer.readUtf8();
            // Only text starting with an opening brace is parsed, so arrays, form bodies and
            // binary bodies yield null.
            if (TextUtils.isEmpty(bodyText) || !bodyText.trim().startsWith("{")) {
                return null;
            }

            return new JSONObject(bodyText);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder newRequestBuilder = originalRequest.newBuilder();

        if (!AppIdentity.disableEncryption) {
            // HttpBodies treats content as encrypted only when this header is present together
            // with an octet-stream type.
            newRequestBuilder.addHeader("X-EV", "1.0");
        }

        if (!TextUtils.isEmpty(AuthSession.token)) {
            String bearerToken = "Bearer " + AuthSession.token;
            newRequestBuilder.addHeader("authentication", bearerToken);
            newRequestBuilder.addHeader("X-AV", "1.0");
        }

        // addHeader appends rather than replaces, so a header the caller already set is sent
        // twice.
        newRequestBuilder.addHeader("sdkversion", "6.2.2");
        newRequestBuilder.addHeader("appId", AppIdentity.appId);

        Headers originalHeaders = originalRequest.headers();
        ChatRequestIdentity.HeaderValues resolvedHeaders = ChatRequestIdentity.merge(
                originalHeaders.get("requestId"),
                originalHeaders.get("retryCount"),
                getEventId(originalRequest),
                getRetryCountFromBody(originalRequest),
                ChatRequestIdentity.class.cast(originalRequest.tag(ChatRequestIdentity.class))
        );

        // header() replaces any value; requestId is filled when the original is missing or empty,
        // while retryCount is filled only when missing, so an empty retryCount header is kept.
        if (TextUtils.isEmpty(originalHeaders.get("requestId"))) {
            newRequestBuilder.header("requestId", resolvedHeaders.requestId);
        }

        if (originalHeaders.get("retryCount") == null) {
            newRequestBuilder.header("retryCount", resolvedHeaders.retryCount);
        }

        return chain.proceed(newRequestBuilder.build());
    }
}
