/*
 * Builds the default search-bar style tree, including an item block for the list entries, and
 * deep-merges caller styles onto it. mergeSearchBar takes a fresh defaultSearchBarStyle tree and
 * overlays the custom object through deepMerge. Keys the caller omits at any depth keep their
 * defaults.
 */
package net.garrimex.data.localize.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索/内容卡片样式默认值。
 */
public final class SearchBarStyleDefaults {

    private SearchBarStyleDefaults() {
    }

    /**
     * A new object per call keeps the titleBar, card and item backgrounds independent.
     */
    private static JSONObject backgroundFill(String colorHex) throws JSONException {
        return new JSONObject().put("color", colorHex).put("transparency", 1);
    }

    /**
     * Merges into a copy made from base's JSON text. Where both values are objects it recurses,
     * otherwise the override wins outright. Example: {item: {space: 8}} gives item {borderRadius
     * 12, space 8, ...}, and {item: {shadow: {enabled: true}}} changes only item.shadow.enabled.
     */
    private static JSONObject deepMerge(JSONObject base, JSONObject overrides) throws JSONException {
        JSONObject result = new JSONObject(base.toString());
        JSONArray keys = overrides.names();
        // An override without keys yields null from names(), so the copy is returned as is.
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
     * Called once for the top-level shadow and once for item.shadow, so the two are separate
     * objects and a merge into one leaves the other as it was.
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

    public static JSONObject defaultSearchBarStyle() {
        try {
            return new JSONObject()
                    .put("shadow", flatShadowDisabled())
                    .put("borderRadius", 16)
                    .put("titleBar", new JSONObject()
                            .put("mode", 2)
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
                            .put("borderRadius", 12)
                            .put("space", 12)
                            .put("shadow", flatShadowDisabled())
                            .put("background", backgroundFill(""))
                            .put("gradient", defaultGradient(1)));
        } catch (Exception e) {
            // Any build failure returns an empty object instead of a partial tree.
            return new JSONObject();
        }
    }

    public static JSONObject mergeSearchBar(JSONObject custom) {
        if (custom == null) {
            return defaultSearchBarStyle();
        }
        // If merging throws, the custom object is dropped and a fresh default tree is returned.
        try {
            return deepMerge(defaultSearchBarStyle(), custom);
        } catch (Exception e) {
            return defaultSearchBarStyle();
        }
    }
}
