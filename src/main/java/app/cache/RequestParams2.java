/*
 * Immutable bundle of the values that describe one outgoing request: endpoint, method, content
 * type, body, options, token, language, user agent and timeout. Every field is public and final
 * and is assigned once in the constructor.
 */
package app.cache;

import request.RequestOptions;

public final class RequestParams2 {

    public final String endpoint;
    public final String method;
    public final String contentType;
    public final String body;
    public final RequestOptions options;
    public final String token;
    public final String language;
    public final String userAgent;
    public final int timeoutMs;

    /**
     * The arguments follow the field order exactly. Seven of them are plain Strings taken by
     * position, so passing two of them in swapped order compiles and is only noticed at run time.
     */
    public RequestParams2(
            String endpoint,
            String method,
            String contentType,
            String body,
            RequestOptions options,
            String token,
            String language,
            String userAgent,
            int timeoutMs
    ) {
        this.endpoint = endpoint;
        this.method = method;
        this.contentType = contentType;
        this.body = body;
        this.options = options;
        this.token = token;
        this.language = language;
        this.userAgent = userAgent;
        this.timeoutMs = timeoutMs;
    }
}
