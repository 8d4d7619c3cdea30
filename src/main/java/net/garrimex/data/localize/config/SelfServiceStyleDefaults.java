/*
 * Builds the default selfService style tree and reads colours back out of a style.
 * mergeSelfService deep-merges a custom object over a fresh defaultSelfServiceStyle tree. The two
 * colour resolvers then take card.textColor or titleBar.titleColor only when isValidColorHex
 * accepts the value, and otherwise return the caller's fallback.
 */
package net.garrimex.data.localize.config;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code selfService} 样式默认列表结构。
 */
public final class SelfServiceStyleDefaults {

    /** {@code item.borderRadius} 默认：列表项小圆角（dp）。 */
    public static final int DEFAULT_ITEM_BORDER_RADIUS_DP = 12;
    /** {@code item.space} 默认：列表项间隔（dp）。 */
    public static final int DEFAULT_ITEM_SPACE_DP = 12;

    private SelfServiceStyleDefaults() {
    }

    /**
     * A null colour is stored as an empty string, so the color key is never dropped from the
     * object.
     */
    private static JSONObject backgroundFill(String colorHex) throws JSONException {
        return new JSONObject()
                .put("color", colorHex == null ? "" : colorHex)
                .put("transparency", 1);
    }

    /**
     * Merges into a copy made from base's JSON text so base is not changed. Objects on both sides
     * recurse and anything else is replaced whole. Example: {item: {titleLineCount: 1}} keeps
     * imageTitleLayout 1, borderRadius 12 and space 12, and only changes titleLineCount to 1.
     */
    private static JSONObject deepMerge(JSONObject base, JSONObject overrides) throws JSONException {
        JSONObject result = new JSONObject(base.toString());
        JSONArray keys = overrides.names();
        // names() gives null for an override with no keys, so the copy is returned unchanged.
        if (keys == null) {
            return result;
        }
        for (int i = 0; i < keys.length(); i++) {
            String key = keys.getString(i);
            Object overVal = overrides.get(key);
            Object baseVal = result.opt(key);
            if (overVal instanceof JSONObject && baseVal instanceof JSONObject) {
                result.put(key, deepMerge((JSONObject) baseVal, (JSONObject) overVal));
            } else {
                result.put(key, overVal);
            }
        }
        return result;
    }

    private static JSONObject defaultGradient(int direction) throws JSONException {
        return new JSONObject()
                .put("enabled", false)
                .put("colors", new JSONArray())
                .put("direction", direction);
    }

    /**
     * Used for both the top-level shadow and item.shadow, each call giving its own object.
     */
    private static JSONObject flatShadowDisabled() throws JSONException {
        return new JSONObject()
                .put("enabled", false)
                .put("color", "#16283C")
                .put("offsetX", 0)
                .put("offsetY", 0)
                .put("blur", 0)
                .put("opacity", 0);
    }

    public static JSONObject defaultSelfServiceStyle() {
        try {
            return new JSONObject()
                    .put("shadow", flatShadowDisabled())
                    .put("borderRadius", 16)
                    .put("titleBar", new JSONObject()
                            .put("mode", 1)
                            .put("background", backgroundFill(""))
                            .put("gradient", defaultGradient(2))
                            .put("titleColor", "")
                            .put("titleBold", true)
                            .put("icon", ""))
                    .put("card", new JSONObject()
                            .put("background", backgroundFill(""))
                            .put("gradient", defaultGradient(1))
                            .put("textColor", ""))
                    .put("item", new JSONObject()
                            .put("titleLineCount", 2)
                            .put("imageTitleLayout", 1)
                            .put("borderRadius", DEFAULT_ITEM_BORDER_RADIUS_DP)
                            .put("space", DEFAULT_ITEM_SPACE_DP)
                            .put("shadow", flatShadowDisabled()));
        } catch (Exception e) {
            // Any build failure returns an empty object instead of a partial tree.
            return new JSONObject();
        }
    }

    /**
     * Null or blank strings fail at once. Otherwise Color.parseColor decides, and
     * IllegalArgumentException means invalid.
     */
    private static boolean isValidColorHex(String hex) {
        if (hex == null || hex.trim().isEmpty()) {
            return false;
        }
        String trimmed = hex.trim();
        try {
            Color.parseColor(trimmed);
            return true;
        } catch (IllegalArgumentException ignored) {
            return false;
        } catch (RuntimeException e) {
            // Any other runtime failure from parseColor falls back to this pattern, which accepts
            // # followed by 3, 4, 6 or 8 hex digits, e.g. "#1A2B3C".
            return trimmed.matches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8}|[A-Fa-f0-9]{3}|[A-Fa-f0-9]{4})$");
        }
    }

    /**
     * 将自定义样式深度合并进 selfService 默认值；传入 null 时直接返回完整默认。
     */
    public static JSONObject mergeSelfService(JSONObject custom) {
        if (custom == null) {
            return defaultSelfServiceStyle();
        }
        try {
            // When the merge throws, the custom object is ignored as a whole and a fresh default
            // tree is returned.
            return deepMerge(defaultSelfServiceStyle(), custom);
        } catch (Exception e) {
            return defaultSelfServiceStyle();
        }
    }

    /**
     * 条目文字色：取 {@code card.textColor}，为空或无效时返回传入的默认色。
     */
    public static String resolveEntryTextColorHex(JSONObject selfServiceStyle, String fallbackHex) {
        if (selfServiceStyle != null) {
            JSONObject card = selfServiceStyle.optJSONObject("card");
            if (card != null) {
                // A missing key becomes an empty string and fails the check, so the fallback is
                // used. The trimmed value is what is returned.
                String c = card.optString("textColor", "").trim();
                if (isValidColorHex(c)) {
                    return c;
                }
            }
        }
        // The fallback is returned without any check and may itself be null.
        return fallbackHex;
    }

    /**
     * Reads titleBar.titleColor, trimmed, when it is a valid colour; a null style, a missing
     * titleBar or a value that fails isValidColorHex returns the fallback unchanged.
     */
    public static String resolveSectionTitleColorHex(JSONObject selfServiceStyle, String fallbackTitleColorHex) {
        if (selfServiceStyle != null) {
            JSONObject titleBar = selfServiceStyle.optJSONObject("titleBar");
            if (titleBar != null) {
                String c = titleBar.optString("titleColor", "").trim();
                if (isValidColorHex(c)) {
                    return c;
                }
            }
        }
        return fallbackTitleColorHex;
    }
}
