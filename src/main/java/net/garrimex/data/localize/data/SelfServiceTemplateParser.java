/*
 * Turns a self-service module configuration string into a list of SelfServiceModuleItem objects.
 * parseSelfServiceConfig picks one of two formats by the first non-blank character. An object's
 * selfServiceList array is read by parseTemplateItem, and a bare array is read by
 * parseFlatLegacyObject, which accepts several alias keys per field. Both paths clamp sizes to
 * 1..4, force action and background codes into their allowed values, and keep only items that have
 * a title or an icon. Any JSON error yields an empty list instead of an exception.
 */
package net.garrimex.data.localize.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.ui.adapter.faq.home.SelfServiceModuleItem;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SelfServiceTemplateParser {

    private SelfServiceTemplateParser() {
    }

    /**
     * Never returns null. Null or empty input, malformed JSON, and input that is neither a
     * non-empty selfServiceList object nor a JSON array all give an empty list, because parsing
     * exceptions are swallowed.
     */
    public static List<SelfServiceModuleItem> parseSelfServiceConfig(String raw) {
        if (isEmpty(raw)) {
            return Collections.emptyList();
        }
        String trimmed = raw.trim();
        try {
            if (trimmed.startsWith("{")) {
                JSONObject root = new JSONObject(trimmed);
                JSONArray selfServiceList = root.optJSONArray("selfServiceList");
                // An object with a missing or empty selfServiceList falls through. Since it starts
                // with "{", the array check below also fails, so the empty list is returned.
                if (selfServiceList != null && selfServiceList.length() > 0) {
                    return parseSelfServiceArray(selfServiceList);
                }
            }
            if (trimmed.startsWith("[")) {
                return parseLegacyArray(new JSONArray(trimmed));
            }
        } catch (Exception ignored) {
        }
        return Collections.emptyList();
    }

    /**
     * Reads one element of the template format, where each action's data sits in its own nested
     * object. Width and height default to 1 and are clamped to 1..4, and bgOptions is forced to 1
     * or 2. Fields not set here keep whatever defaults SelfServiceModuleItem gives them.
     */
    public static SelfServiceModuleItem parseTemplateItem(JSONObject json) {
        SelfServiceModuleItem item = new SelfServiceModuleItem();
        item.id = JsonHelper.optString(json, "itemKey");
        item.icon = JsonHelper.optString(json, "iconUrl");
        item.widthUnits = clampUnit(json.optInt("width", 1));
        item.heightUnits = clampUnit(json.optInt("height", 1));
        item.bgOptions = parseBgOptions(json.optInt("bgOptions", 1));
        item.title = JsonHelper.optString(json, "name");

        int actionType = json.optInt("actionType", 1);
        // Out-of-range codes fall back to 1, so an actionType of 0 or 7 behaves as a FAQ item.
        if (actionType < 1 || actionType > 4) {
            actionType = 1;
        }
        item.actionType = actionType;

        JSONObject faq = json.optJSONObject("faq");
        JSONObject form = json.optJSONObject("form");
        JSONObject web = json.optJSONObject("web");
        JSONObject rpa = json.optJSONObject("rpa");
        // 1 = FAQ, 2 = RPA, 3 = form, 4 = web
        switch (actionType) {
            // Only the nested object matching actionType is read. For example, actionType 4 with
            // only a form object leaves url unset.
            case SelfServiceModuleItem.ACTION_FAQ:
                if (faq != null) {
                    // IDs may arrive as numbers or strings. idToString turns 12345 into "12345"
                    // and a JSON null into an empty string.
                    item.faqMainId = idToString(faq.opt("kmMainId"));
                    item.faqContentId = idToString(faq.opt("kmContentId"));
                    item.faqDisplayId = idToString(faq.opt("faqId"));
                }
                break;
            case SelfServiceModuleItem.ACTION_RPA:
                if (rpa != null) {
                    item.message = JsonHelper.optString(rpa, "standardQuestion");
                }
                break;
            case SelfServiceModuleItem.ACTION_FORM:
                if (form != null) {
                    item.url = JsonHelper.optString(form, "formUrl");
                }
                break;
            case SelfServiceModuleItem.ACTION_WEB:
                if (web != null) {
                    item.url = JsonHelper.optString(web, "webUrl");
                }
                break;
        }

        JSONObject blockColor = json.optJSONObject("blockColor");
        if (blockColor != null) {
            item.bgColor = JsonHelper.optString(blockColor, "color");
            // Transparency is clamped into 0..1, so 1.4 becomes 1 and -0.2 becomes 0. Without the
            // key, bgAlpha is left untouched.
            if (blockColor.has("transparency")) {
                item.bgAlpha = (float) Math.max(0D, Math.min(1D, blockColor.optDouble("transparency", 1D)));
            }
        }
        item.bgImage = JsonHelper.optString(json, "blockBgImageUrl");
        item.gradient = json.optJSONObject("gradient");
        return item;
    }

    /**
     * Reads one element of the legacy flat format. Each field tries alias keys in order and takes
     * the first non-empty value. Remaining gaps are then filled from the nested faq, form, web,
     * rpa and blockColor objects, so flat keys win over nested ones.
     */
    public static SelfServiceModuleItem parseFlatLegacyObject(JSONObject json) {
        SelfServiceModuleItem item = new SelfServiceModuleItem();
        item.id = firstNonEmpty(JsonHelper.optString(json, "id"), JsonHelper.optString(json, "itemKey"));
        item.icon = firstNonEmpty(JsonHelper.optString(json, "icon"), JsonHelper.optString(json, "iconUrl"));
        item.title = firstNonEmpty(JsonHelper.optString(json, "title"),
                JsonHelper.optString(json, "text"),
                JsonHelper.optString(json, "name"));
        // Each dimension takes the first positive of three keys and defaults to 1. For example,
        // widthUnits 0 and width 6 gives 6, which clampUnit then reduces to 4.
        item.widthUnits = clampUnit(firstPositive(json.optInt("widthUnits", 0), json.optInt("width", 0), json.optInt("w", 0)));
        item.heightUnits = clampUnit(firstPositive(json.optInt("heightUnits", 0), json.optInt("height", 0), json.optInt("h", 0)));

        // A numeric actionType in 1..4 is used directly. Otherwise the string in actionType or
        // action is mapped by keyword, so "webLink" becomes ACTION_WEB and no value at all gives
        // ACTION_FAQ.
        int actionType = json.optInt("actionType", 0);
        if (actionType >= 1 && actionType <= 4) {
            item.actionType = actionType;
        } else {
            item.actionType = parseActionTypeKeyword(firstNonEmpty(JsonHelper.optString(json, "actionType"),
                    JsonHelper.optString(json, "action")));
        }

        item.sectionId = JsonHelper.optString(json, "sectionId");
        item.faqMainId = firstNonEmpty(JsonHelper.optString(json, "faqMainId"), JsonHelper.optString(json, "mainId"));
        item.faqContentId = firstNonEmpty(JsonHelper.optString(json, "faqContentId"), JsonHelper.optString(json, "contentId"));
        item.faqDisplayId = JsonHelper.optString(json, "faqDisplayId");
        item.message = firstNonEmpty(JsonHelper.optString(json, "message"),
                JsonHelper.optString(json, "sendMessage"),
                JsonHelper.optString(json, "standardQuestion"));
        // Form and web links share one url field. The key "url" takes precedence, then formUrl,
        // link and webUrl in that order.
        item.url = firstNonEmpty(JsonHelper.optString(json, "url"),
                JsonHelper.optString(json, "formUrl"),
                JsonHelper.optString(json, "link"),
                JsonHelper.optString(json, "webUrl"));
        item.bgImage = firstNonEmpty(JsonHelper.optString(json, "bgImage"),
                JsonHelper.optString(json, "backgroundImage"),
                JsonHelper.optString(json, "blockBgImageUrl"));
        item.bgColor = firstNonEmpty(JsonHelper.optString(json, "bgColor"),
                JsonHelper.optString(json, "backgroundColor"));
        // parseAlpha returns -1 when both keys are missing or unparsable. That sentinel is what
        // lets blockColor transparency fill bgAlpha further down.
        item.bgAlpha = parseAlpha(firstNonEmpty(JsonHelper.optString(json, "bgAlpha"),
                JsonHelper.optString(json, "backgroundAlpha")));
        // The item's existing bgOptions value serves as the default. parseBgOptions then reduces
        // anything other than 2 to 1.
        item.bgOptions = parseBgOptions(json.optInt("bgOptions", item.bgOptions));
        item.textColor = firstNonEmpty(JsonHelper.optString(json, "textColor"), JsonHelper.optString(json, "titleColor"));
        item.iconColor = firstNonEmpty(JsonHelper.optString(json, "iconColor"), JsonHelper.optString(json, "iconTintColor"));

        JSONObject faq = json.optJSONObject("faq");
        // The nested faq object is read only when no flat faqMainId was found. Its content and
        // display IDs are likewise copied only in that case, and only into fields that are still
        // empty.
        if (faq != null && isEmpty(item.faqMainId)) {
            item.faqMainId = idToString(faq.opt("kmMainId"));
            if (isEmpty(item.faqContentId)) {
                item.faqContentId = idToString(faq.opt("kmContentId"));
            }
            if (isEmpty(item.faqDisplayId)) {
                item.faqDisplayId = idToString(faq.opt("faqId"));
            }
            if (isEmpty(item.title)) {
                item.title = JsonHelper.optString(faq, "name");
            }
        }
        // Form is checked before web. If both nested objects exist and no flat url was given, a
        // non-empty form URL is kept and web is skipped.
        JSONObject form = json.optJSONObject("form");
        if (form != null && isEmpty(item.url)) {
            item.url = JsonHelper.optString(form, "formUrl");
            if (isEmpty(item.title)) {
                item.title = JsonHelper.optString(form, "name");
            }
        }
        JSONObject web = json.optJSONObject("web");
        if (web != null && isEmpty(item.url)) {
            item.url = JsonHelper.optString(web, "webUrl");
            if (isEmpty(item.title)) {
                item.title = JsonHelper.optString(web, "name");
            }
        }
        JSONObject rpa = json.optJSONObject("rpa");
        if (rpa != null && isEmpty(item.message)) {
            item.message = JsonHelper.optString(rpa, "standardQuestion");
            if (isEmpty(item.title)) {
                item.title = JsonHelper.optString(rpa, "name");
            }
        }

        JSONObject blockColor = json.optJSONObject("blockColor");
        if (blockColor != null) {
            if (isEmpty(item.bgColor)) {
                item.bgColor = JsonHelper.optString(blockColor, "color");
            }
            // Applies only when no flat alpha was parsed, which leaves bgAlpha at its -1 sentinel.
            if (item.bgAlpha < 0 && blockColor.has("transparency")) {
                item.bgAlpha = (float) Math.max(0D, Math.min(1D, blockColor.optDouble("transparency", 1D)));
            }
        }
        return item;
    }

    /**
     * Parses the template format. Non-object elements are skipped and items with neither title nor
     * icon are dropped, so the result can be shorter than the array.
     */
    private static List<SelfServiceModuleItem> parseSelfServiceArray(JSONArray array) {
        List<SelfServiceModuleItem> result = new ArrayList<SelfServiceModuleItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            SelfServiceModuleItem item = parseTemplateItem(obj);
            if (hasTitleOrIcon(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Applies the same filtering as parseSelfServiceArray, but uses the flat legacy reader.
     */
    private static List<SelfServiceModuleItem> parseLegacyArray(JSONArray array) {
        List<SelfServiceModuleItem> result = new ArrayList<SelfServiceModuleItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            SelfServiceModuleItem item = parseFlatLegacyObject(obj);
            if (hasTitleOrIcon(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Keeps grid units within 1..4: zero or negative values become 1, and 9 becomes 4.
     */
    private static int clampUnit(int value) {
        if (value < 1) {
            return 1;
        }
        return Math.min(value, 4);
    }

    /**
     * Treats both Java null and JSONObject.NULL as absent. Any other value is converted with
     * String.valueOf.
     */
    private static String idToString(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return String.valueOf(value);
    }

    private static boolean hasTitleOrIcon(SelfServiceModuleItem item) {
        return item != null && (!isEmpty(item.title) || !isEmpty(item.icon));
    }

    /**
     * Only 2 is kept as is. Any other value, such as 0 or 3, maps to 1.
     */
    private static int parseBgOptions(int value) {
        if (value == 2) {
            return 2;
        }
        return 1;
    }

    /**
     * Resolves in this order: empty input gives FAQ, and a digit string in 1..4 is returned as
     * that number. Substring keyword checks run next, with FAQ as the final default.
     */
    private static int parseActionTypeKeyword(String value) {
        if (isEmpty(value)) {
            return SelfServiceModuleItem.ACTION_FAQ;
        }
        if (TextUtils.isDigitsOnly(value)) {
            int parsed = Integer.parseInt(value);
            if (parsed >= 1 && parsed <= 4) {
                return parsed;
            }
        }
        // Order matters because these are substring matches. "faq_form" hits faq first and becomes
        // FAQ, while "docs" contains "cs" and maps to RPA. A digit string like "9" matches no
        // keyword and ends as FAQ.
        String lower = value.toLowerCase();
        if (lower.contains("faq")) {
            return SelfServiceModuleItem.ACTION_FAQ;
        }
        if (lower.contains("rpa") || lower.contains("bot") || lower.contains("service") || lower.contains("cs") || lower.contains("conversation")) {
            return SelfServiceModuleItem.ACTION_RPA;
        }
        if (lower.contains("form")) {
            return SelfServiceModuleItem.ACTION_FORM;
        }
        if (lower.contains("web") || lower.contains("url") || lower.contains("link")) {
            return SelfServiceModuleItem.ACTION_WEB;
        }
        return SelfServiceModuleItem.ACTION_FAQ;
    }

    /**
     * Values above 1 are read as percentages, so "80" gives 0.8 and "0.5" stays 0.5. Results are
     * clamped to 0..1, so "150" gives 1. Empty or non-numeric input returns the -1 sentinel.
     */
    private static float parseAlpha(String raw) {
        if (isEmpty(raw)) {
            return -1F;
        }
        try {
            float value = Float.parseFloat(raw);
            if (value > 1F) {
                value = value / 100F;
            }
            return Math.max(0F, Math.min(1F, value));
        } catch (Exception e) {
            return -1F;
        }
    }

    /**
     * Returns the first non-null, non-empty argument, or an empty string, so the result is never
     * null.
     */
    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Returns the first value above zero, or 1 when every value is zero or negative.
     */
    private static int firstPositive(int... values) {
        for (int value : values) {
            if (value > 0) {
                return value;
            }
        }
        return 1;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
