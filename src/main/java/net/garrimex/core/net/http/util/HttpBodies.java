/*
 * Static helpers that read OkHttp request and response bodies as bytes or text, decrypt responses
 * that carry both the X-EV header and an octet-stream content type, and judge whether a response
 * body reports success. Reading failures are swallowed: the readers return an empty string or
 * empty array and the encryption checks return false. The interceptors use these helpers to build
 * requests and log output.
 */
package net.garrimex.core.net.http.util;

import okio.Buffer;

import net.garrimex.core.net.http.util.cypher.CypherUtil;
import net.garrimex.core.net.json.JsonHelper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class HttpBodies {
    public static String readResponseBody(Response response) {
        try {
            ResponseBody body = response.body();
            // Reading consumes the response body stream; any exception, including a failed decrypt
            // or a null body, yields an empty string.
            if (isEncryptedResponse(response)) {
                return CypherUtil.decrypt(body.bytes());
            } else {
                return body.string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String readRequestBody(Request request) {
        // The bytes are turned into text with the platform default charset.
        return new String(readRequestBytes(request));
    }

    public static boolean isEncryptedRequest(Request request) {
        try {
            Headers heads = request.headers();

            RequestBody body = request.body();
            if (body != null) {
                return isEncryptedContent(body.contentType(), heads);
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static byte[] readRequestBytes(Request request) {
        byte[] result = new byte[0];

        RequestBody body = request.body();
        if (body != null) {
            try {
                Buffer buffer = new Buffer();
                // writeTo copies the body into an in-memory Okio buffer without sending anything.
                body.writeTo(buffer);
                result = buffer.readByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean isEncryptedResponse(Response response) {
        try {
            Headers heads = response.headers();
            ResponseBody body = response.body();
            return isEncryptedContent((MediaType) body.contentType(), heads);
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isSuccessResponse(Response response) {
        if (response.isSuccessful()) {
            JSONObject jsonObject = JsonHelper.getJsonObject(HttpBodies.readResponseBody(response));
            int code = jsonObject.optInt("code");
            // Needs HTTP 2xx plus either flag true with code 0 or 200, or code 1 regardless of
            // flag; a missing code reads as 0, so {flag:true} alone passes, {flag:false,code:1}
            // passes, and {flag:true,code:500} fails.
            return (jsonObject.optBoolean("flag") && (code == 0 || code == 200)) || code == 1;
        }
        return false;
    }

    private static boolean isEncryptedContent(MediaType contentType, Headers heads) {
        if (contentType != null) {
            // Content counts as encrypted only when the X-EV header and an octet-stream type both
            // appear; a missing content type means plain.
            boolean hasEncryptedHeaders = heads.get("X-EV") != null;
            boolean isOctetStream = contentType.toString().contains("application/octet-stream");
            return hasEncryptedHeaders && isOctetStream;
        }
        return false;
    }
}
