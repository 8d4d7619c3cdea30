/*
 * Builds the default user-info-bar style tree and deep-merges caller styles onto it.
 * mergeUserInfoBar starts from a fresh defaultUserInfoBarStyle tree and overlays the custom object
 * through deepMerge, so omitted keys keep their defaults. The tree has the shape of the notice-bar
 * defaults, with the shadow written inline.
 */
package net.garrimex.data.localize.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息条卡片样式默认值。
 */
public final class UserInfoBarStyleDefaults {

    private UserInfoBarStyleDefaults() {
    }

    private static JSONObject backgroundFill(String colorHex) throws JSONException {
        // A null colour becomes an empty string, so the color key is still present.
        return new JSONObject()
                .put("color", colorHex == null ? "" : colorHex)
                .put("transparency", 1);
    }

    /**
     * Merges into a copy made from base's JSON text. Where both values are objects it recurses,
     * otherwise the override replaces the value whole. Example: {shadow: {enabled: true, blur: 4}}
     * keeps shadow.color, offsetX, offsetY and opacity and changes only enabled and blur.
     */
    private static JSONObject deepMerge(JSONObject base, JSONObject overrides) throws JSONException {
        JSONObject result = new JSONObject(base.toString());
        JSONArray keys = overrides.names();
        // For an override with no keys names() is null, and the unchanged copy is returned.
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

    public static JSONObject defaultUserInfoBarStyle() {
        try {
            return new JSONObject()
                    .put("shadow", new JSONObject()
                            .put("enabled", false)
                            .put("color", "#16283C")
                            .put("offsetX", 0)
                            .put("offsetY", 0)
                            .put("blur", 0)
                            .put("opacity", 0))
                    .put("borderRadius", 16)
                    .put("titleBar", new JSONObject()
                            .put("mode", 0)
                            .put("background", backgroundFill(""))
                            .put("gradient", defaultGradient(2))
                            .put("titleColor", "")
                            .put("titleBold", false)
                            .put("icon", ""))
                    .put("card", new JSONObject()
                            .put("background", backgroundFill(""))
                            .put("gradient", defaultGradient(1))
                            .put("textColor", ""));
        } catch (Exception e) {
            // Any build failure gives an empty object instead of a partial tree.
            return new JSONObject();
        }
    }

    public static JSONObject mergeUserInfoBar(JSONObject custom) {
        if (custom == null) {
            return defaultUserInfoBarStyle();
        }
        // A merge that throws discards all custom values and returns fresh defaults.
        try {
            return deepMerge(defaultUserInfoBarStyle(), custom);
        } catch (Exception e) {
            return defaultUserInfoBarStyle();
        }
    }
}
