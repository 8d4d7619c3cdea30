/*
 * Consumes the HTTP response to a log upload. It reads "key" from the body's JSON, then requests
 * WebRTC log collection with that key plus sid, caller, callee and time taken from requestJson.
 * The resulting observable hands success to a TaskDispatcher holding fileName and logFile. On
 * error, fileName is removed from the "LiveLoggerUploading" preferences.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.JsonConsumer;
import io.reactivex.Observable;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import taskcallbacks.Preconditions;

public final class LogUploadConsumer implements io.reactivex.functions.Consumer<Object> {
    public final WebRtcLogger logger;
    public final String requestJson;
    public final String fileName;
    public final File logFile;

    public LogUploadConsumer(WebRtcLogger webRtcLogger, String requestJson, String fileName, File file) {
        this.logger = webRtcLogger;
        this.requestJson = requestJson;
        this.fileName = fileName;
        this.logFile = file;
    }

    @Override
    public final void accept(Object obj) throws JSONException, java.io.IOException {
        // obj must be an okhttp3 ResponseBody; string() reads the whole body. A missing "key"
        // gives "", and a body that is not JSON throws JSONException out of accept.
        String key = new JSONObject(((okhttp3.ResponseBody) obj).string()).optString("key");
        JSONObject request = new JSONObject(this.requestJson);
        // Missing fields give "" for strings and 0 for time.
        Observable<VCProto.WebrtcLogCollectionResponse> requestWebRTCLogCollection = ApiProvider.requestWebRTCLogCollection(key, request.optString("sid"), request.optString("caller"), request.optString("callee"), request.optLong("time"));
        File file = this.logFile;
        String fileName = this.fileName;
        // commit writes the removal synchronously before the error handler returns.
        requestWebRTCLogCollection.subscribe(new app.chat.ui.TaskDispatcher(this, fileName, file, 4), throwable -> com.obnotro.livchat.App.instance.getSharedPreferences("LiveLoggerUploading", 0).edit().remove(fileName).commit(), Preconditions.objectCallback);
    }
}
