package net.garrimex.core.net.http.util.interceptor.signing;

import android.text.TextUtils;

import java.util.Arrays;

/** Puts a query string's name=value pairs in name order, so both sides sign the same text. */
final class QueryStrings {
    static String sort(String query) {
        if (TextUtils.isEmpty(query)) {
            return query;
        }
        String[] pairs = query.split("&");
        Arrays.sort(pairs);
        return TextUtils.join("&", pairs);
    }

    private QueryStrings() {
    }
}
