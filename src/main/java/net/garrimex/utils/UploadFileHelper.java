/*
 * performUpload sends one file with the shared OkHttp client and reads data.url from the JSON
 * reply on an OkHttp thread. It hands that value to the listener through deliver, which posts to
 * the main looper. The listener is one field shared by every upload and is read when an upload
 * starts. The two static methods build the JSON that a file message is then sent with;
 * getUploadRequestParams wraps one getAttachmentItem in the attachments array.
 */
package net.garrimex.utils;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.core.net.http.util.interceptor.HeaderInterceptor;
import net.garrimex.core.net.json.JsonHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uploads an attachment to the help centre's file address (sent plain and unsigned, with the
 * user's token) and tells the listener, on the main thread, the address the file got ("" when the
 * upload failed).
 */
public final class UploadFileHelper {
    private static final UploadFileHelper INSTANCE = new UploadFileHelper();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUploadFileListener listener;

    public interface OnUploadFileListener {
        void onFileUploaded(String url);
    }

    public static UploadFileHelper getInstance() {
        return INSTANCE;
    }

    public UploadFileHelper setOnUploadFileListener(OnUploadFileListener listener) {
        this.listener = listener;
        return this;
    }

    public Call performUpload(File file) {
        // Read once here, so a listener set while this upload runs does not receive its result.
        final OnUploadFileListener target = listener;
        // HttpUrl percent-encodes the file name in the query; for example, "a b.png" becomes
        // "a%20b.png".
        HttpUrl url = HttpUrl.get(ApiEndpoints.UPLOAD_FILE).newBuilder().addQueryParameter("filename", file.getName()).build();
        Call call = client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/x-garrimex-upload"), file)).build());
        // enqueue runs the request on OkHttp's threads and returns at once; cancelling the
        // returned call ends in onFailure, which reports "".
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(target, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject reply;
                try {
                    // A reply with any status code comes here, and the result depends only on
                    // data.url in its body.
                    reply = JsonHelper.getJsonObject(response.body() == null ? "" : response.body().string());
                } catch (IOException e) {
                    // The response is closed on both paths before the listener is told.
                    response.close();
                    deliver(target, "");
                    return;
                }
                response.close();
                deliver(target, JsonHelper.optString(JsonHelper.getJsonObject(reply, "data"), "url"));
            }
        });
        return call;
    }

    private void deliver(final OnUploadFileListener target, final String url) {
        // With no listener set, the result is dropped.
        if (target != null) {
            mainHandler.post(() -> target.onFileUploaded(url));
        }
    }

    /** What a reply says about one uploaded attachment: address, name, size, kind and, for images, its size in pixels. */
    public static JSONObject getAttachmentItem(int msgType, String url, File file) {
        JSONObject item = JsonHelper.getJsonObject();
        JsonHelper.put(item, "url", url);
        JsonHelper.put(item, "filename", file.getName());
        JsonHelper.put(item, "size", file.length());
        // 201 is an image, 202 a video, and anything else a file.
        JsonHelper.put(item, "type", msgType == 201 ? "image" : msgType == 202 ? "video" : "file");
        if (msgType == 201) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // inJustDecodeBounds reads only the size without building a bitmap; when decoding
            // fails, outWidth and outHeight are -1, which max turns into 0.
            BitmapFactory.decodeFile(file.getPath(), bounds);
            JsonHelper.put(item, "width", Math.max(0, bounds.outWidth));
            JsonHelper.put(item, "height", Math.max(0, bounds.outHeight));
        }
        return item;
    }

    /** The body a file message is sent with: its type, the uploaded file and the message it answers. */
    public static JSONObject getUploadRequestParams(int msgType, String url, File file, String refMsgId) {
        JSONObject params = JsonHelper.getJsonObject();
        JsonHelper.put(params, "type", msgType);
        JsonHelper.put(params, "content", url);
        JsonHelper.put(params, "attachments", JsonHelper.getJsonArray().put(getAttachmentItem(msgType, url, file)));
        JsonHelper.put(params, "refMsgId", refMsgId);
        return params;
    }
}
