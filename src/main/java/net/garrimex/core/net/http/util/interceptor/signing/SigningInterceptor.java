/*
 * OkHttp interceptor that signs each outgoing request except a fixed list of URLs. It takes a
 * fresh random UUID as nonce and the server-aligned time from ServerTimeOffset. From these it
 * builds the signature with SignatureBuilder and adds all of them as headers before passing the
 * request on.
 */
package net.garrimex.core.net.http.util.interceptor.signing;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import net.garrimex.common.ApiEndpoints;

public class SigningInterceptor implements Interceptor {

    private boolean isExcludedPath(String urlPath) {
        String path = urlPath.trim();
        List<String> excludedPaths = Arrays.asList(ApiEndpoints.uploadLogUrl, ApiEndpoints.UPLOAD_FILE,
                ApiEndpoints.TRACK, ApiEndpoints.formClickReportUrl);
        return excludedPaths.contains(path);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // The whole URL string is compared, not just its path, and only exact equality with a
        // constant skips signing. A URL with a query string matches only if the constant includes
        // that query.
        if (isExcludedPath(request.url().toString())) {
            return chain.proceed(request);
        }

        final String nonce = UUID.randomUUID().toString();
        long timestamp = ServerTimeOffset.getServerTimeMillis();

        String sign = SignatureBuilder.buildSignature(request, nonce, timestamp);

        Request.Builder builder = request.newBuilder();
        builder.addHeader("X-SV", "2.0");
        builder.addHeader("nonce", nonce);
        // This is the same timestamp value that went into the signature.
        builder.addHeader("timestamp", String.valueOf(timestamp));
        builder.addHeader("sign", sign);

        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }
}
