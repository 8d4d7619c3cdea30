/*
 * Shared media types; the charset in MEDIA_JSON is the one RequestBody.create uses to encode a
 * text body.
 */
package net.garrimex.core.net.http.config;

import okhttp3.MediaType;

/** Body types of help-centre requests. */
public final class HttpConfig {
    public static final MediaType MEDIA_JSON = MediaType.get("application/json; charset=utf-8");
    public static final MediaType MEDIA_OBJECT_STREAM = MediaType.get("application/octet-stream");

    private HttpConfig() {
    }
}
