/*
 * Computes a request signature. It starts with appId, nonce and timestamp parameters. GET requests
 * then add their query through QueryStrings.sort; every other method adds the raw body. A hash of
 * the app key and timestamp follows, and the whole string is hashed again. The caller must pass
 * the nonce and timestamp it sends with the request, since both shape the result.
 */
package net.garrimex.core.net.http.util.interceptor.signing;

import android.text.TextUtils;


import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import net.garrimex.common.AppIdentity;
import net.garrimex.core.net.http.util.HttpBodies;
import net.garrimex.core.net.http.util.cypher.CypherUtil;

public abstract class SignatureBuilder {

    /**
     * Builds "appId=A&nonce=N&timestamp=T&" plus the query or body part, appends hash(appKey + T),
     * and hashes the result.
     */
    public static String buildSignature(Request request, String nonce, long timestamp) {

        StringBuilder stringBuilder = new StringBuilder();
        appendParam(stringBuilder, "appId", AppIdentity.appId);
        appendParam(stringBuilder, "nonce", nonce);
        appendParam(stringBuilder, "timestamp", String.valueOf(timestamp));
        // Upper-casing first means "get" also takes the query path. POST and the default case do
        // the same thing, so every non-GET method goes through appendBody.
        switch (request.method().toUpperCase()) {
            case "GET": {
                // The decoded query ("a=1&b=2"), null without one; then nothing follows the
                // trailing "&" of the timestamp parameter.
                String queryParams = request.url().query();
                appendQueryString(stringBuilder, queryParams);
                break;
            }
            case "POST": {
                appendBody(stringBuilder, request);
                break;
            }
            default: {
                appendBody(stringBuilder, request);
            }
        }
        final String stringBuffer = stringBuilder.toString();
        // The timestamp is used twice, once as a parameter and once in this secret.
        // SigningInterceptor passes the same value it also sends in its timestamp header.
        final String secret = CypherUtil.hash(AppIdentity.appKey + timestamp);
        final String sortParams = stringBuffer + secret;
        return CypherUtil.hash(sortParams);
    }

    private static void appendParam(StringBuilder stringBuilder, String key, String value) {
        stringBuilder.append(key).append("=").append(value).append("&");
    }

    private static void appendQueryString(StringBuilder stringBuilder, String queryString) {
        // With no query the argument is null. Nothing is appended when the sorted result is empty,
        // so the string ends with "timestamp=T&".
        final String sortQueryString = QueryStrings.sort(queryString);
        if (!TextUtils.isEmpty(sortQueryString)) {
            stringBuilder.append(sortQueryString);
        }
    }

    private static void appendBody(StringBuilder stringBuilder, Request request) {
        RequestBody body = request.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                String mediaTypeString = mediaType.subtype();
                // True when the subtype occurs inside "multipart/form-data", for example
                // "form-data". Such bodies add nothing, and neither does a body without a content
                // type.
                final boolean isMultipart = "multipart/form-data".contains(mediaTypeString);
                if (!isMultipart) {
                    final String bodyString = HttpBodies.readRequestBody(request);
                    if (!TextUtils.isEmpty(bodyString)) {
                        // No "&" follows the body, so the body text runs straight into the
                        // appended secret.
                        stringBuilder.append("body=").append(bodyString);
                    }
                }
            }
        }
    }

}
