/*
 * Builds the default notice-bar style tree and deep-merges caller styles onto it. mergeNoticeBar
 * starts from a fresh defaultNoticeBarStyle tree and overlays the custom object through deepMerge,
 * so nested keys the caller omits keep their defaults. Apart from titleBar.mode 0 and titleBold
 * false, the tree has the same shape as the in-ticket defaults, without an alpha block.
 */
package net.garrimex.data.localize.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知卡片样式默认值：含 {@code shadow}、{@code borderRadius}、{@code titleBar}、
 * {@code card} 完整结构；{@link #mergeNoticeBar(JSONObject)} 将自定义样式深度合并到默认值上。
 */
public final class NoticeBarStyleDefaults {

    private NoticeBarStyleDefaults() {
    }

    /**
     * Returns a new object on each call, so the titleBar and card backgrounds never share an
     * instance.
     */
    private static JSONObject backgroundFill(String colorHex) throws JSONException {
        return new JSONObject().put("color", colorHex).put("transparency", 1);
    }

    /**
     * Works on a copy made from base's JSON text. Objects present on both sides merge key by key;
     * any other override value, arrays included, replaces the base value. Example: {card:
     * {textColor: "#FFFFFF"}} changes only card.textColor and keeps card.background and
     * card.gradient.
     */
    private static JSONObject deepMerge(JSONObject base, JSONObject overrides) throws JSONException {
        JSONObject result = new JSONObject(base.toString());
        JSONArray keys = overrides.names();
        // An override with no keys gives null here and returns the unchanged copy.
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

    public static JSONObject defaultNoticeBarStyle() {
        try {
            return new JSONObject()
                    .put("shadow", defaultShadow())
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
            // Any build failure returns an empty object instead of a partial tree.
            return new JSONObject();
        }
    }

    public static JSONObject mergeNoticeBar(JSONObject custom) {
        if (custom == null) {
            return defaultNoticeBarStyle();
        }
        // When the merge throws, the whole custom object is ignored and plain defaults are
        // returned.
        try {
            return deepMerge(defaultNoticeBarStyle(), custom);
        } catch (Exception e) {
            return defaultNoticeBarStyle();
        }
    }
}
