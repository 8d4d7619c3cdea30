/*
 * Logs each completed call after it has been sent: the URL, a title made of three status marks,
 * the request headers as JSON, the request body and the response body. Request bodies are
 * decrypted and logged as decrypted text when that gives a non-empty JSON object or array,
 * otherwise as raw text. Calls whose path ends in a listed file extension are not logged, and
 * media responses get a placeholder in place of the body. Any exception while logging is printed
 * and the response is still returned.
 */
package net.garrimex.core.net.http.util.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import net.garrimex.core.net.http.util.HttpBodies;
import net.garrimex.core.net.http.util.cypher.CypherUtil;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.utils.GarriMexLog;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class LoggingInterceptor implements Interceptor {
    private String getRequestPath(HttpUrl httpUrl) {
        String rawHttpUrl = httpUrl.scheme() + "://" + httpUrl.host();
        String path = httpUrl.toString().replace(rawHttpUrl, "");
        if (path.contains("?")) {
            // A path with a query keeps a leading space and skips the extension filter here;
            // intercept applies that filter after trimming.
            return " " + path.substring(0, path.indexOf("?"));
        } else {
            return isIgnoredPath(path) ? "" : path;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent first, so logging waits for the response, and an exception thrown by
        // proceed propagates without any logging.
        Response response = chain.proceed(request);

        try {
            HttpUrl httpUrl = request.url();
            Headers heads = request.headers();

            String requestPath = getRequestPath(httpUrl);
            if (TextUtils.isEmpty(requestPath) || isIgnoredPath(requestPath)) {
                return response;
            }

            String requestBody = "";
            if ("POST".equals(request.method())) {
                RequestBody body = request.body();
                if (body != null) {
                    MediaType contentType = body.contentType();
                    // Skips bodies whose subtype is a substring of "multipart/form-data", such as
                    // form-data; a json subtype is read and logged.
                    if (contentType != null && !"multipart/form-data".contains(contentType.subtype())) {
                        byte[] bytes = HttpBodies.readRequestBytes(request);
                        String bodyText = CypherUtil.decrypt(bytes);
                        // Falls back to the raw bytes when decryption does not give a non-empty
                        // JSON object or array.
                        if (JsonHelper.getJsonObject(bodyText).length() == 0 && JsonHelper.getJsonArray(bodyText).length() == 0) {
                            bodyText = new String(bytes);
                        }
                        requestBody = bodyText;
                    }
                }
            }

            String responseBody = shouldOmitBody(response, requestPath)
                    ? "<binary body omitted>"
                    : HttpBodies.readResponseBody(response);

            String logTitle = buildLogTitle(request, response) + " " + request.url();
            // The headers logged are those of the request as this interceptor receives it.
            JSONObject jsonObject = JsonHelper.getJsonObject();
            // Iterates the distinct header names
            for (int index = 0; ; index++) {
                // Each pass rebuilds a case-insensitive sorted set of header names and takes the
                // entry at index, so names differing only in case collapse into one entry and
                // heads.get returns the last value stored for that name.
                TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                int size = heads.size();
                for (int position = 0; position < size; position++) {
                    names.add(heads.name(position));
                }
                if (index >= Collections.unmodifiableSet(names).size()) {
                    break;
                }
                String name = names.toArray(new String[0])[index];
                String value = heads.get(name);
                JsonHelper.put(jsonObject, name, value);
            }

            GarriMexLog.json(logTitle, requestBody, jsonObject.toString(), responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    private boolean isIgnoredPath(String path) {
        String trimmedPath = path.trim();
        List<String> ignoredPaths = Arrays.asList();

        for (String ignoredPath : ignoredPaths) {
            if (ignoredPath.contains(trimmedPath)) {
                return true;
            }
        }

        // The suffix match is case-sensitive: /img/logo.png is ignored, while /img/LOGO.PNG and
        // /api/list are not.
        return trimmedPath.matches(".*\\.(json|aiml|ini|jpg|jpeg|png|mp4|ttf|otf|woff|woff2)$");
    }

    private boolean shouldOmitBody(Response response, String path) {
        if (isIgnoredPath(path)) {
            return true;
        }

        if (response != null && response.body() != null) {
            MediaType contentType = response.body().contentType();
            if (contentType == null) {
                // Without a content type the body is logged.
                return false;
            }

            String type = contentType.type();
            String subtype = contentType.subtype();
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(subtype)) {
                subtype = subtype.toLowerCase();
                // Font, image and video types, or subtypes naming a font format, are omitted; for
                // example image/png and application/x-font-ttf both get the placeholder.
                if ("font".equalsIgnoreCase(type) || "image".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type)
                        || subtype.contains("font") || subtype.contains("ttf") || subtype.contains("otf") || subtype.contains("woff")) {
                    return true;
                }
            }
        }

        return false;
    }

    private String buildLogTitle(Request request, Response response) {
        // The three marks show, in order, whether the response reports success, whether the
        // request is encrypted and whether the response is encrypted; the first symbol means yes
        // and the second means no.
        return (HttpBodies.isSuccessResponse(response) ? "\uD83D\uDE80" : "\u2757")
                + (HttpBodies.isEncryptedRequest(request) ? "\uD83D\uDE80" : "\u2757")
                + (HttpBodies.isEncryptedResponse(response) ? "\uD83D\uDE80" : "\u2757");
    }
}
