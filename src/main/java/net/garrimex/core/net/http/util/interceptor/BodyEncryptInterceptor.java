/*
 * Replaces the body of outgoing POST requests with an encrypted body unless encryption is turned
 * off globally or the full request URL equals one of a fixed set of endpoints. Other methods, and
 * whitelisted or unencrypted traffic, pass through unchanged.
 */
package net.garrimex.core.net.http.util.interceptor;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.core.net.http.config.HttpConfig;
import net.garrimex.core.net.http.util.HttpBodies;
import net.garrimex.core.net.http.util.cypher.CypherUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class BodyEncryptInterceptor implements Interceptor {

    // Requests to these URLs are sent without body encryption
    private boolean isWhitelistedPath(String urlPath) {
        List<String> path_list = Arrays.asList(
                ApiEndpoints.authToken,
                ApiEndpoints.uploadLogUrl,
                ApiEndpoints.formClickReportUrl,
                ApiEndpoints.UPLOAD_FILE,
                ApiEndpoints.TRACK
        );

        // Compares the whole URL string after trimming, so a listed endpoint with an added query
        // string or a different host is not whitelisted.
        return path_list.contains(urlPath.trim());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        if (isWhitelistedPath(originalRequest.url().toString())) {
            return chain.proceed(originalRequest);
        } else {
            if (!AppIdentity.disableEncryption) {
                if ("POST".equals(originalRequest.method())) {
                    // The plaintext body is read fully into memory; if it cannot be read, an empty
                    // array is passed to encrypt instead.
                    byte[] rawBytes = HttpBodies.readRequestBytes(originalRequest);
                    byte[] encryptedBytes = CypherUtil.encrypt(rawBytes);
                    RequestBody encryptedBody = RequestBody.create(HttpConfig.MEDIA_OBJECT_STREAM, encryptedBytes);
                    Request.Builder newRequestBuilder = originalRequest.newBuilder();
                    // newBuilder keeps the original URL and headers, so only the body and its
                    // content type change.
                    newRequestBuilder.method("POST", encryptedBody);
                    return chain.proceed(newRequestBuilder.build());
                }
            }
        }
        return chain.proceed(originalRequest);
    }
}
