/*
 * Builds the default in-ticket style as an org.json tree and lays caller styles over it.
 * mergeInTicket takes a fresh defaultInTicketStyle tree and folds the custom object in through
 * deepMerge, so any key the caller leaves out keeps its default. The two public alpha resolvers
 * read the alpha block of such a style and fall back to the same 0.4 and 0.8 values that the
 * defaults carry.
 */
package net.garrimex.data.localize.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入工单样式默认值，并提供与自定义样式的合并及透明度解析。
 */
public final class InTicketStyleDefaults {

    private InTicketStyleDefaults() {
    }

    /**
     * Each call makes a new object, so no two backgrounds in the tree share an instance.
     */
    private static JSONObject backgroundFill(String colorHex) throws JSONException {
        return new JSONObject().put("color", colorHex).put("transparency", 1);
    }

    /**
     * Copies base through its JSON text so base is not changed, then walks the override keys.
     * Where both sides hold an object it recurses; otherwise the override value replaces the base
     * value whole, arrays included. Example: base titleBar {mode 1, titleBold true} with overrides
     * {titleBar: {titleBold false}} gives {mode 1, titleBold false}, but overrides {titleBar: "x"}
     * replaces the whole titleBar object.
     */
    private static JSONObject deepMerge(JSONObject base, JSONObject overrides) throws JSONException {
        JSONObject result = new JSONObject(base.toString());
        JSONArray keys = overrides.names();
        // names() gives null for an object with no keys, so an empty override returns the plain
        // copy.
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

    private static JSONObject defaultShadow() throws JSONException {
        return new JSONObject()
                .put("enabled", false)
                .put("color", "#16283C")
                .put("offsetX", 0)
                .put("offsetY", 0)
                .put("blur", 0)
                .put("opacity", 0);
    }

    public static JSONObject defaultInTicketStyle() {
        try {
            return new JSONObject()
                    .put("shadow", defaultShadow())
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
                    .put("alpha", new JSONObject()
                            .put("labelBackground", 0.4)
                            .put("secondaryText", 0.8));
        } catch (Exception e) {
            // A failure while building yields an empty object instead of a partly built tree.
            return new JSONObject();
        }
    }

    public static JSONObject mergeInTicket(JSONObject custom) {
        if (custom == null) {
            return defaultInTicketStyle();
        }
        // If the merge throws, every custom value is dropped and a fresh default tree is returned.
        try {
            return deepMerge(defaultInTicketStyle(), custom);
        } catch (Exception e) {
            return defaultInTicketStyle();
        }
    }

    /** 读取 {@code alpha.key}；缺失、NaN 或不在 [0, 1] 内时返回 fallback。 */
    private static double resolveAlpha(JSONObject style, String key, double fallback) {
        if (style != null) {
            JSONObject alpha = style.optJSONObject("alpha");
            if (alpha != null && alpha.has(key)) {
                // A key whose value is not numeric also gets the fallback from optDouble. A number
                // outside [0, 1] fails the range check, so labelBackground 1.5 resolves to 0.4.
                double v = alpha.optDouble(key, fallback);
                if (!Double.isNaN(v) && v >= 0 && v <= 1) {
                    return v;
                }
            }
        }
        return fallback;
    }

    /**
     * Reads alpha.labelBackground, and returns 0.4 when the style is null, lacks the key or holds
     * an out-of-range value.
     */
    public static double resolveInTicketLabelBackgroundAlpha(JSONObject ticketStyle) {
        return resolveAlpha(ticketStyle, "labelBackground", 0.4);
    }

    public static double resolveInTicketSecondaryTextAlpha(JSONObject ticketStyle) {
        return resolveAlpha(ticketStyle, "secondaryText", 0.8);
    }
}
