/*
 * Lazily builds one shared Retrofit proxy for the control-center API. It uses the protobuf
 * converter, the RxJava 2 call adapter and an OkHttp client with retries, fixed timeouts and a
 * logging interceptor. getCCApi uses double-checked locking on the volatile field, so concurrent
 * first callers create the proxy only once. getCCApiCacheKey reads the control-center URL from the
 * current Config in ConfigManager.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.module.api.converter.ProtoConverterFactory;
import com.obnotro.livchat.module.controlcenter.model.Config;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.OkHttpClient;
import config.ConfigManager;

public class CCRepository {
    private static volatile CCApi CCApi;

    private CCRepository() {
    }

    /**
     * Called by the OkHttp client for each TLS connection; the answer is whatever the platform
     * default verifier decides.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return verifyWithDefault(hostname, session);
    }

    /**
     * Returns null if building throws, and getCCApi then stops at requireNonNull instead of going
     * on without a client.
     */
    private static OkHttpClient buildControlCenterClient() {
        try {
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
            builder.retryOnConnectionFailure(true);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, java.util.concurrent.TimeUnit.SECONDS);
            builder.readTimeout(60L, java.util.concurrent.TimeUnit.SECONDS);
            builder.writeTimeout(60L, java.util.concurrent.TimeUnit.SECONDS);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CCApi getCCApi() {
        // The first check skips the lock once the proxy exists. The second check, inside the lock,
        // stops a thread that was waiting from building a second instance.
        if (CCApi == null) {
            synchronized (CCRepository.class) {
                if (CCApi == null) {
                    // The base URL is taken from VSApi, so relative paths of both interfaces
                    // resolve against the same host.
                    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(VSApi.BASE_URL)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    ProtoConverterFactory converterFactory = ProtoConverterFactory.create(5648132.5225d, 5648132.5225d);
                    Objects.requireNonNull(converterFactory, "factory == null");
                    builder.addConverterFactory(converterFactory);
                    OkHttpClient client = buildControlCenterClient();
                    Objects.requireNonNull(client, "client == null");
                    // The control-centre calls are logged; the API client has no logger.
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    // newBuilder copies the built client's settings, so the timeouts, retry flag
                    // and hostname verifier carry over to the client that also gets the
                    // interceptor.
                    builder.client(client.newBuilder().addInterceptor(loggingInterceptor).build());
                    CCApi = (CCApi) builder.build().create(CCApi.class);
                }
            }
        }
        return CCApi;
    }

    /**
     * Returns null until ConfigManager holds a Config, so callers must handle a missing key.
     */
    public static String getCCApiCacheKey() {
        // The cast assumes that ConfigManager's config field holds a Config whenever it is set.
        Config config = (Config) ConfigManager.getInstance().config;
        if (config != null) {
            return config.getCCApiUrl();
        }
        return null;
    }

    // Checks the host against the platform's default hostname verifier.
    private static boolean verifyWithDefault(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
