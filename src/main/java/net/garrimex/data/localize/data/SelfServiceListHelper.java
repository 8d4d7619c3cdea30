/*
 * Holds the self-service module items and component style parsed from one localized config,
 * replacing both on each prepare call and returning to defaults when the content is empty. Callers
 * read items and style afterwards, optionally parsing a fallback config when no items were loaded.
 */
package net.garrimex.data.localize.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garrimex.data.localize.config.SelfServiceStyleDefaults;
import net.garrimex.data.localize.util.LocalizeUtil;
import net.garrimex.ui.adapter.faq.home.SelfServiceModuleItem;
import net.garrimex.utils.FileUtil;

import org.json.JSONObject;

public enum SelfServiceListHelper {
    INSTANCE;

    /**
     * Starts empty and is replaced with a copy of the parser's list, and getItems hands out only a
     * read-only view of it.
     */
    private List<SelfServiceModuleItem> items = Collections.EMPTY_LIST;
    private JSONObject mergedStyle = SelfServiceStyleDefaults.defaultSelfServiceStyle();

    public JSONObject getComponentStyle() {
        return mergedStyle != null ? mergedStyle : SelfServiceStyleDefaults.defaultSelfServiceStyle();
    }

    public List<SelfServiceModuleItem> getItems() {
        return items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(items);
    }

    public List<SelfServiceModuleItem> getItemsWithFallback(String configJsonFallback) {
        ArrayList<SelfServiceModuleItem> result = new ArrayList<>();
        if (hasItems()) {
            result.addAll(getItems());
        }
        // The fallback is parsed on every call and only when no items are loaded, so
        // hasItemsWithFallback repeats that parsing each time it is asked.
        if (result.isEmpty() && !TextUtils.isEmpty(configJsonFallback)) {
            result.addAll(SelfServiceTemplateParser.parseSelfServiceConfig(configJsonFallback));
        }
        return result;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public boolean hasItemsWithFallback(String configJsonFallback) {
        return !getItemsWithFallback(configJsonFallback).isEmpty();
    }

    public void prepareDataSource() {
        String localContent = FileUtil.getContentFromFile(LocalizeUtil.getFileLocation(25));
        prepareFromContent(localContent);
    }

    public void reset() {
        items = Collections.EMPTY_LIST;
        mergedStyle = SelfServiceStyleDefaults.defaultSelfServiceStyle();
    }

    public void prepareFromContent(String content) {
        if (TextUtils.isEmpty(content)) {
            reset();
            return;
        }
        // Only an object root yields a style override, read from its selfService key; for any
        // other content the merge receives null as the override.
        JSONObject contentJson = tryParseObject(content);
        List<SelfServiceModuleItem> rawItems = SelfServiceTemplateParser.parseSelfServiceConfig(content);
        items = rawItems != null ? new ArrayList<>(rawItems) : Collections.EMPTY_LIST;
        JSONObject styleOverride = contentJson == null ? null : contentJson.optJSONObject("selfService");
        mergedStyle = SelfServiceStyleDefaults.mergeSelfService(styleOverride);
    }

    /**
     * Returns null instead of throwing for empty text, a non-object root or malformed JSON.
     */
    private static JSONObject tryParseObject(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        String trimmed = raw.trim();
        if (!trimmed.startsWith("{")) {
            return null;
        }
        try {
            return new JSONObject(trimmed);
        } catch (Exception ignore) {
            return null;
        }
    }
}
