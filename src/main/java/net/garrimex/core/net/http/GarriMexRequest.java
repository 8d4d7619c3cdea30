/*
 * Sends every request through one lazily created OkHttpClient. requestPostByJson builds the POST,
 * tags it with its address and with any pending ChatRequestIdentity, and enqueues it. The reply
 * callback first syncs the server time offset, then judges the reply and hands the result to the
 * ReqCallback twice: once on the OkHttp thread and once on the main thread through mainHandler.
 * cancelRequest finds calls by their address tag.
 */
package net.garrimex.core.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.http.config.ErrorCode;
import net.garrimex.core.net.http.config.HttpConfig;
import net.garrimex.core.net.http.util.HttpBodies;
import net.garrimex.core.net.http.util.interceptor.BodyEncryptInterceptor;
import net.garrimex.core.net.http.util.interceptor.HeaderInterceptor;
import net.garrimex.core.net.http.util.interceptor.signing.ServerTimeOffset;
import net.garrimex.core.net.http.util.interceptor.signing.SigningInterceptor;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.logic.cs.ChatRequestIdentity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends the help centre's JSON POSTs to an ApiEndpoints address. Headers, then the signature
 * (over the plain body), then body encryption are added by the interceptors. A reply is a success
 * by HttpBodies.isSuccessResponse; it reaches the callback as its (decrypted) text.
 */
public final class GarriMexRequest {
    private static GarriMexRequest sInstance;
    /**
     * Application interceptors run in the order they are added; putting encryption ahead of
     * signing would make the signature cover the encrypted bytes instead of the plain body.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new SigningInterceptor())
            .addInterceptor(new BodyEncryptInterceptor())
            .build();
    /**
     * Bound to the main looper, so onReqSuccess and onFailure reach the UI thread whichever OkHttp
     * thread finished the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling at the same time cannot each build their own client
     * and dispatcher.
     */
    public static synchronized GarriMexRequest getInstance() {
        if (sInstance == null) {
            sInstance = new GarriMexRequest();
        }
        return sInstance;
    }

    /** The address is also the request's tag, for cancelRequest. */
    public Call requestPostByJson(final String url, JSONObject body, final ReqCallback<String> callback) {
        // A null body is sent as "{}", so the server always gets a JSON object.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(HttpConfig.MEDIA_JSON, body == null ? "{}" : body.toString()))
                .tag(url);
        ChatRequestIdentity pending = ChatRequestIdentity.takePending();
        if (pending != null) {
            // tag(url) is stored under Object.class, so this typed tag sits beside it instead of
            // replacing it, and cancelRequest still matches by address.
            builder.tag(ChatRequestIdentity.class, pending);
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here; skipping it means a call stopped by
                // cancelRequest produces no callback at all.
                if (!call.isCanceled()) {
                    fail(callback, url, ErrorCode.REQUEST_ERROR, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs for every reply, including those with an error status, before the body is
                // read.
                ServerTimeOffset.syncServerTimeOffset(response);
                // isSuccessResponse reads a copy of the body; the text is then read from the reply.
                Response copy;
                try {
                    // peekBody buffers the whole body, because Long.MAX_VALUE sets no limit.
                    // isSuccessResponse can then use up the copy while the original stays unread
                    // for readResponseBody. If buffering fails, the reply is closed and the call
                    // goes down the REQUEST_ERROR path.
                    copy = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                boolean success = HttpBodies.isSuccessResponse(copy);
                String text = HttpBodies.readResponseBody(response);
                // Text that is not JSON gives an empty object, so optInt and optString below
                // return defaults instead of throwing.
                JSONObject json = JsonHelper.getJsonObject(text);
                response.close();
                if (!success) {
                    // With a 2xx status that the body marks as failed, the code comes from the
                    // body's "code" field, or 0 if it is absent. Otherwise the HTTP status is
                    // used, for example 503. The message falls back to the raw text when there is
                    // no "msg".
                    fail(callback, url, response.isSuccessful() ? json.optInt("code") : response.code(), json.optString("msg", text));
                } else if (callback != null) {
                    // Runs on the network thread and returns before the main-thread call is
                    // posted.
                    callback.onAsyncReqSuccess(text);
                    mainHandler.post(() -> callback.onReqSuccess(text));
                }
            }
        });
        return call;
    }

    /**
     * With a null callback, failures are dropped silently. The async hook gets msg both as its
     * message and as its details.
     */
    private void fail(final ReqCallback<String> callback, final String url, final int code, final String msg) {
        if (callback != null) {
            callback.onAsyncFailure(msg, code, msg);
            mainHandler.post(() -> callback.onFailure(url, code, msg));
        }
    }

    /** Cancels the requests sent to this address that are still queued or running. */
    public void cancelRequest(String url) {
        // Queued calls and running calls are held apart by the dispatcher, so both lists are
        // checked. url must not be null, since url.equals is called on it.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
