/*
 * Glide data fetcher that downloads a GlideUrl with OkHttp and reports an InputStream from a
 * remote source. loadData copies the URL and its header map into a request, keeps the resulting
 * Call and enqueues it with a PhotoSelectCallback that holds this fetcher and Glide's callback.
 * cancel stops that call. cleanup closes stream and responseBody, which this class never assigns
 * itself.
 */
package glide.ext;

import callbacks.PhotoSelectCallback;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Call;

public final class OkHttpStreamFetcher implements DataFetcher {
    public com.bumptech.glide.util.ContentLengthInputStream stream;
    public ResponseBody responseBody;
    /**
     * Volatile because cancel may run on a different thread from the one that started the call in
     * loadData.
     */
    public volatile Call call;
    public final OkHttpClient client;
    public final GlideUrl glideUrl;

    public OkHttpStreamFetcher(OkHttpClient client,GlideUrl url) {
        this.client = client;
        this.glideUrl = url;
    }

    @Override
    public final void loadData(Priority priority,DataFetcher.DataCallback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.e(glideUrl.c());
        for (Map.Entry headerEntry : (Set<Map.Entry>) glideUrl.b.b().entrySet()) {
            String key = (String) headerEntry.getKey();
            String value = (String) headerEntry.getValue();
            requestBuilder.addHeader(key,value);
        }
        Request request = requestBuilder.build();
        OkHttpClient client = this.client;
        // The call is stored before enqueue, so a cancel that arrives during enqueue already finds
        // it.
        call = client.newCall(request);
        call.enqueue(new PhotoSelectCallback(3,this,callback));
    }


    @Override
    public final void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public final void cleanup() {
        // A failing close of the stream is ignored so the response body below still gets closed.
        try {
            InputStream current = stream;
            if (current != null) {
                current.close();
            }
        } catch (IOException ignored) {
        }
        ResponseBody body = responseBody;
        if (body != null) {
            body.close();
        }
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }


    @Override
    public final DataSource c() {
        return DataSource.REMOTE;
    }
}
