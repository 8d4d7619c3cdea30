package app.remoteconfig;

import callback.ConfigCallback;

import com.obnotro.livchat.module.api.ApiProvider;

import app.executor.f_2;

import handlers.ResultHandler;

import app.rx.q_2;

import java.util.UUID;

import okhttp3.ResponseBody;

import task.ConfigSource;

import vj.k0_2;

public final class S3ConfigDownloader extends ConfigSource {
    public S3ConfigDownloader(int priority, boolean debugOnly) {
        super(priority, debugOnly);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        String url = "https://cdn.example/static/config.info";
        // Every fetch gets a new random id.
        String downloadId = UUID.randomUUID().toString();
        q_2<ResponseBody> downloadFile = ApiProvider.downloadFile(url, downloadId);
        ResultHandler responseHandler = new ResultHandler(this, 10);
        // Successes reach the callback as a Config through mode 1. Errors reach it as a Throwable
        // through mode 2.
        new k0_2(downloadFile, responseHandler, 0)
                .k(f_2.c)
                .h(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .i(
                        new ConfigResultHandler(callback, 1),
                        new ConfigResultHandler(callback, 2),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }

    @Override
    public final String getSourceName() {
        return "S3";
    }
}
