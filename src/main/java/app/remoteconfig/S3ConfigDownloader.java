/*
 * Downloads the config file over HTTP under a random download id, decodes it with the same routine
 * used for the Firebase value, and reports the result to the callback on the main thread.
 */
package app.remoteconfig;

import callback.ConfigCallback;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.controlcenter.model.Config;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import okhttp3.ResponseBody;

import task.ConfigSource;


public final class S3ConfigDownloader extends ConfigSource {
    public S3ConfigDownloader(int priority, boolean debugOnly) {
        super(priority, debugOnly);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        String url = "https://cdn.example/static/config.info";
        // A new UUID for each fetch gives each download its own id.
        String downloadId = UUID.randomUUID().toString();
        // The download and decoding run on the io scheduler. decode returns null for a bad
        // payload, and RxJava 2 map rejects null with a NullPointerException, so that case, like
        // an IOException from reading the body, reaches the callback through mode 2.
        Observable<ResponseBody> downloadFile = ApiProvider.downloadFile(url, downloadId);
        // The file holds the same encoded config as the Firebase value. Successes reach the
        // callback as a Config through mode 1. Errors reach it as a Throwable through mode 2.
        downloadFile.map(body -> FirebaseConfigLoader.decode(body.string(), false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ConfigResultHandler(callback, 1),
                        new ConfigResultHandler(callback, 2),
                        Functions.EMPTY_ACTION);
    }

    @Override
    public final String getSourceName() {
        return "S3";
    }
}
