/*
 * An IOException for an unexpected response code. Its message is built from the code and both
 * header maps, and the code is kept in responseCode so callers can branch on it.
 */
package app.download;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ResponseCodeException
        extends IOException {
    public final int responseCode;

    public ResponseCodeException(int code, Map requestHeaders, Map responseHeaders) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. Each map is printed
        // through its toString, and a null map prints as "null".
        super(String.format(Locale.ENGLISH, "response code error: %d, \n request headers: %s \n response headers: %s", code, requestHeaders, responseHeaders));
        this.responseCode = code;
        ResponseCodeException.copyHeaders(requestHeaders);
        ResponseCodeException.copyHeaders(requestHeaders);
    }

    // Copies every header's values into a new map; the copy is not kept.
    public static void copyHeaders(Map map) {
        // The map's values must be Collections, or the cast throws a ClassCastException. A null
        // map or a null value throws a NullPointerException.
        HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            hashMap.put((String)entry.getKey(), new ArrayList((Collection)entry.getValue()));
        }
    }
}
