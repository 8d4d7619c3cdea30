/*
 * Builds OkHttp clients and lazily creates two Retrofit services on the same base URL. Both
 * clients pass requests through HttpHeaderInterceptor, which sets Accept, Content-Type and a fixed
 * browser-style User-Agent. Both check hostnames with the platform default verifier and retry
 * after connection failures; they differ in their timeouts. getApi pairs the long-timeout client
 * with a protobuf converter, and getExtraApi pairs the short-timeout client with none. Each
 * service is created once and then reused.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.module.api.converter.ProtoConverterFactory;

import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRepository {
    /**
     * Sent as Content-Type on every request and, through the builders below, also used as the
     * Accept value.
     */
    public static final String CONTENT_TYPE = "application/octet-stream";

    private static volatile ExtraApi extraApi;

    /**
     * Replaces, rather than adds, the three headers on each outgoing request, overriding any value
     * set by the service method.
     */
    public static class HttpHeaderInterceptor implements Interceptor {
        private String acceptHeader;

        public HttpHeaderInterceptor(String acceptHeader) {
            this.acceptHeader = acceptHeader;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request.Builder builder = realChain.request().newBuilder();
            builder.header("Accept", acceptHeader);
            builder.header("Content-Type", CONTENT_TYPE);
            // 自定义userAgent
            builder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
            return realChain.proceed(builder.build());
        }
    }

    /**
     * Returns true only when the platform default verifier accepts the hostname for this SSL
     * session.
     */
    static boolean verifyApiHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    static boolean verifyExtraApiHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }


    /**
     * Returns null if building throws; getApi turns that into a NullPointerException with the
     * message client == null.
     */
    public static OkHttpClient buildApiClient(String acceptHeader) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier(ApiRepository::verifyApiHostname);
            builder.addInterceptor(new HttpHeaderInterceptor(acceptHeader));
            // Lets OkHttp retry a request after a connection-level failure.
            builder.retryOnConnectionFailure(true);

            // timeouts: 30s, 60s, 60s
            builder.connectTimeout(30L, java.util.concurrent.TimeUnit.SECONDS);
            builder.readTimeout(60L, java.util.concurrent.TimeUnit.SECONDS);
            builder.writeTimeout(60L, java.util.concurrent.TimeUnit.SECONDS);

            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Differs from buildApiClient only in its hostname check method and its shorter timeouts.
     */
    public static OkHttpClient buildExtraApiClient(String acceptHeader) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier(ApiRepository::verifyExtraApiHostname);
            builder.addInterceptor(new HttpHeaderInterceptor(acceptHeader));
            builder.retryOnConnectionFailure(true);

            // timeouts: 5s, 15s, 15s
            builder.connectTimeout(5L, java.util.concurrent.TimeUnit.SECONDS);
            builder.readTimeout(15L, java.util.concurrent.TimeUnit.SECONDS);
            builder.writeTimeout(15L, java.util.concurrent.TimeUnit.SECONDS);

            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static volatile VSApi VSApi;

    /**
     * Double-checked locking on the volatile field: the first caller builds the service under the
     * class lock, and later callers read it without locking.
     */
    public static VSApi getApi() {
        if (VSApi == null) {
            synchronized (ApiRepository.class) {
                if (VSApi == null) {
                    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(VSApi.BASE_URL);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    // Registers ProtoConverterFactory as the only body converter for this service.
                    ProtoConverterFactory factory = ProtoConverterFactory.create(8.976251685E06, 8.976251685E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.addConverterFactory(factory);
                    OkHttpClient client = buildApiClient(CONTENT_TYPE);
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    VSApi = (VSApi) builder.build().create(VSApi.class);
                }
            }
        }
        return VSApi;
    }

    /**
     * Shares the class lock and base URL with getApi, but uses the short-timeout client and only
     * Retrofit's built-in converters.
     */
    public static ExtraApi getExtraApi() {
        if (extraApi == null) {
            synchronized (ApiRepository.class) {
                if (extraApi == null) {
                    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(VSApi.BASE_URL);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    OkHttpClient client = buildExtraApiClient(CONTENT_TYPE);
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    extraApi = (ExtraApi) builder.build().create(ExtraApi.class);
                }
            }
        }
        return extraApi;
    }
}
