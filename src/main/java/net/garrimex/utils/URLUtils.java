/*
 * String helpers for URLs that rely on plain splitting rather than a URL parser. Most methods cut
 * a URL at its first '?' with getUrlSplits and then split the query on '&' and '='. contains and
 * removeParametersFromUrl work on raw query segments, while getQueryMap and getQueryParam turn the
 * query into a name-to-value map. encode and decode wrap URLEncoder and URLDecoder with UTF-8.
 * Exceptions are caught, and the methods then fall back to "", false, or the input unchanged.
 */
package net.garrimex.utils;

import android.text.TextUtils;

import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class URLUtils {

    /**
     * Matches whole query segments, not names. contains("x?a=1&b", "a") is false, while "a=1" or
     * "b" gives true. A null or empty url or params gives false.
     */
    public static boolean contains(String url, String... params) {
        if (!TextUtils.isEmpty(url) && params != null && params.length != 0) {
            String[] splits = getUrlSplits(url);
            String query = splits[1];
            if (!TextUtils.isEmpty(query)) {
                List<String> paramList = Arrays.asList(query.split("&"));
                for (String temp : params) {
                    if (paramList.contains(temp)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null or empty input gives "" rather than null. A decode failure, such as a '%' not followed
     * by two hex digits, returns the input unchanged.
     */
    public static String decode(String str) {
        String decodedString = "";
        if (str != null && !str.isEmpty()) {
            try {
                decodedString = URLDecoder.decode(str, "UTF-8");
            } catch (Exception e) {
                decodedString = str;
            }
        }
        return decodedString;
    }

    public static String encode(String str) {
        return encodeWithoutConflicts(str);
    }

    /**
     * Encoding is skipped when the string already decodes to something different, that is, when it
     * holds escapes or a '+'. So "a%20b" is kept as is, while "a b" becomes "a+b". Null and empty
     * give "", and if decoding throws, the input comes back unencoded.
     */
    public static String encodeWithoutConflicts(String str) {
        String encodedString = "";
        try {
            if (str != null && !str.isEmpty()) {
                if (!str.equals(URLDecoder.decode(str, "UTF-8"))) {
                    encodedString = str;
                } else {
                    encodedString = URLEncoder.encode(str, "UTF-8");
                }
            }
        } catch (Exception e) {
            encodedString = str;
        }
        return encodedString;
    }

    public static String getDecodedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Only &amp; is unescaped; other entities are left alone.
            url = url.replace("&amp;", "&");
        }
        return url;
    }

    /**
     * Each cut happens only when the character is found past index 0. An extension is taken only
     * when the last match is neither at index 0 nor the final character; otherwise "" is returned.
     */
    public static String getFileExtensionFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            int end = url.indexOf(63);
            if (end > 0) {
                url = url.substring(0, end);
            }

            end = url.indexOf(35);
            if (end > 0) {
                url = url.substring(0, end);
            }

            end = url.lastIndexOf(46);
            if (end > 0 && end < url.length() - 1) {
                url = url.substring(end + 1).toLowerCase();
                end = url.indexOf(47);
                return end > 0 ? url.substring(0, end) : url;
            } else {
                return "";
            }
        }
    }

    /**
     * Segments without '=', with an empty name or with an empty value are skipped, so for
     * "a=1&=2&b=&c" only a is kept. Values are split at the first '=', so "a=b=c" maps a to "b=c".
     * Values are stored after encodeWithoutConflicts, and a repeated name keeps its last value. A
     * null query gives an empty map.
     */
    public static Map<String, String> getQueryMap(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        } else {
            String[] params = query.split("&");

            for (int i = 0; i < params.length; ++i) {
                String param = params[i];
                int equalIndex = param.indexOf("=");
                if (equalIndex > 0 && equalIndex < param.length() - 1) {
                    String name = param.substring(0, equalIndex);
                    String value = param.substring(equalIndex + 1);
                    value = encodeWithoutConflicts(value);
                    map.put(name, value);
                }
            }

            return map;
        }
    }

    public static String getQueryParam(String uri, String param) {
        try {
            // new URL throws on a string with no known protocol, which ends in "". The manual
            // split on '?' covers a URL for which URL reports no query, such as one where the '?'
            // appears after a '#'.
            String query = (new URL(uri)).getQuery();
            if (TextUtils.isEmpty(query)) {
                String[] split = uri.split("\\?");
                if (split.length >= 2) {
                    query = split[1];
                }
            }

            // The stored value was passed through encodeWithoutConflicts and is decoded here once,
            // so "+" becomes a space. A missing param gives "".
            String value = getQueryMap(query).get(param);
            if (value != null) {
                value = URLDecoder.decode(value, "UTF-8");
            }
            return value != null ? value : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Always returns two elements: the base and the query. The query is "" when there is no '?'.
     * It splits on the first '?' only, after &amp; is unescaped, and any fragment stays in the
     * query part.
     */
    public static String[] getUrlSplits(String url) {
        String[] splits = new String[]{"", ""};
        if (!TextUtils.isEmpty(url)) {
            try {
                url = getDecodedUrl(url);
                String[] querySplits = url.split("\\?", 2);
                splits = querySplits.length == 2 ? querySplits : new String[]{querySplits[0], ""};
            } catch (Exception e) {
            }
        }

        return splits;
    }

    /**
     * Only checks that java.net.URL accepts the string, which needs a protocol it knows, so
     * "example.com" fails.
     */
    public static boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                new URL(url);
                return true;
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Segments that are not exactly name=value are also dropped. For example, "a", "a=" and
     * "a=b=c" all go. The rebuilt URL has &amp; unescaped. When there is no query, the input is
     * returned untouched.
     */
    public static String removeParametersFromUrl(String url, String... params) {
        if (!TextUtils.isEmpty(url) && params != null && params.length != 0) {
            try {
                String[] splits = getUrlSplits(url);
                String query = splits[1];
                if (TextUtils.isEmpty(query)) {
                    return url;
                }

                List<String> removalParams = Arrays.asList(params);
                String[] queryParams = query.split("&");
                StringBuilder newQueryParams = new StringBuilder();

                for (int i = 0; i < queryParams.length; ++i) {
                    String p = queryParams[i];
                    String[] pair = p.split("=");
                    // Removal matches the name only. Removing "a" from "u?a=1&b=2" gives "u?b=2",
                    // and removing both names gives "u" with no '?'.
                    if (pair.length == 2 && !removalParams.contains(pair[0])) {
                        if (newQueryParams.length() > 0) {
                            newQueryParams.append("&");
                        }

                        newQueryParams.append(p);
                    }
                }

                url = splits[0] + (newQueryParams.length() > 0 ? "?" + newQueryParams : "");
            } catch (Exception e) {
            }

            // If anything threw, url still holds the original input.
            return url;
        } else {
            return url;
        }
    }
}
