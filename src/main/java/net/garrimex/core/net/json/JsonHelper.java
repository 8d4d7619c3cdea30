/*
 * Wraps org.json with static helpers. The parsers that take text give a fresh empty value for
 * null, empty or malformed input. The lookups of a child object or array return null when the
 * parent is null or the key is missing, so callers must still check their result. put swallows
 * errors, and toJavaList is the only method that throws.
 */
package net.garrimex.core.net.json;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers that never throw on a missing or malformed value: readers give an empty object,
 * array or "" instead.
 */
public final class JsonHelper {

    public static JSONObject getJsonObject() {
        return new JSONObject();
    }

    public static JSONObject getJsonObject(String json) {
        try {
            // TextUtils.isEmpty treats null as empty, so null text skips parsing altogether.
            return TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONObject getJsonObject(JSONObject parent, String key) {
        // Unlike the text overload, this gives null for a null parent, for a missing key, or for a
        // value that is not an object.
        return parent == null ? null : parent.optJSONObject(key);
    }

    public static JSONObject getJsonObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONArray getJsonArray() {
        return new JSONArray();
    }

    public static JSONArray getJsonArray(String json) {
        try {
            return TextUtils.isEmpty(json) ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONArray getJsonArray(JSONObject parent, String key) {
        return parent == null ? null : parent.optJSONArray(key);
    }

    public static String optString(JSONObject object, String key) {
        // isNull is true both for a missing key and for a JSON null, so both give "" instead of
        // the text "null" that optString returns for an explicit null.
        if (object == null || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    /**
     * A value stored as a number is returned as it is, while other values go through optDouble.
     * For example, "42" gives 42L, "4.5" gives 4.5, and "abc" gives defaultValue.
     */
    public static Number opt(JSONObject object, String key, Number defaultValue) {
        if (object == null || !object.has(key)) {
            return defaultValue;
        }
        Object value = object.opt(key);
        if (value instanceof Number) {
            return (Number) value;
        }
        double parsed = object.optDouble(key, Double.NaN);
        if (Double.isNaN(parsed)) {
            return defaultValue;
        }
        // The casts box each branch on its own; without them, the conditional would widen both
        // branches to double and turn 42L into 42.0.
        return parsed == (long) parsed ? (Number) (long) parsed : (Number) parsed;
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            // Any JSONException, such as the one for a null key or a NaN number, is swallowed, and
            // the object keeps what it had.
            object.put(key, value);
        } catch (JSONException ignore) {
        }
    }

    public static JSONArray wrap(Collection<?> values) {
        return new JSONArray(values);
    }

    /** Throws when text is not a JSON array, so callers can fall back to another format. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toJavaList(String text, Class<T> type) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Strings go through optString, so numbers become text; any other type is cast
            // directly, which throws ClassCastException when an element is of a different class.
            list.add(type == String.class ? (T) array.optString(i) : type.cast(array.opt(i)));
        }
        return list;
    }

    public static JSONObject shallowCopy(JSONObject object) {
        JSONObject copy = new JSONObject();
        // Only the top level is copied: nested objects and arrays are the same instances in both
        // objects.
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(copy, key, object.opt(key));
        }
        return copy;
    }

    private JsonHelper() {
    }
}
