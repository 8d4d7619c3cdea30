/*
 * Wraps a string-keyed map of request parameters, with chainable put methods and typed getters for
 * reading values back.
 */
package com.obnotro.livchat.module.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private Map<String, Object> parameters = new HashMap();

    public static RequestParams create() {
        return new RequestParams();
    }

    // Read by DefaultRequestBuilder, which turns every entry into a request field.
    Map<String, Object> asMap() {
        return this.parameters;
    }

    public Object get(String keyStr) {
        return get(keyStr, null);
    }

    /**
     * Empty keys and null values are ignored, so put never stores a null value and the chain
     * continues either way.
     */
    public RequestParams put(String keyStr, Object value) {
        if (!TextUtils.isEmpty(keyStr) && value != null) {
            this.parameters.put(keyStr, value);
        }
        return this;
    }

    /**
     * Copies entries exactly as given, with no filtering of keys or values.
     */
    public RequestParams putAll(Map<String, ?> data) {
        if (data != null && data.size() > 0) {
            this.parameters.putAll(data);
        }
        return this;
    }

    /**
     * defaultValue comes back only for an empty key; a key that was never put gives null, as the
     * map lookup does.
     */
    public <V> V get(String keyStr, V defaultValue) {
        if (TextUtils.isEmpty(keyStr)) {
            return defaultValue;
        }
        try {
            return (V) this.parameters.get(keyStr);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static <V> V get(RequestParams params, String keyStr) {
        return (V) get(params, keyStr, null);
    }

    /**
     * A null params object and a missing key both yield defaultValue; for example, get(params,
     * "uid", 0L) returns 0L when "uid" was never put.
     */
    public static <V> V get(RequestParams params, String keyStr, V defaultValue) {
        if (params == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("you are getting ");
            sb.append(keyStr);
            sb.append("'s value from RequestParams, but RequestParams is null");
            return defaultValue;
        }
        V param = (V) params.get(keyStr);
        return param == null ? defaultValue : param;
    }
}
