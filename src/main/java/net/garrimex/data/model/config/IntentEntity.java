/*
 * Holds one intent and, recursively, its sub-intents, built from the intent JSON by parseList.
 * parseList walks an array, skips entries that are not objects, and fills each intent's own list
 * by calling itself on that entry's "intentList". The depth of the tree therefore follows the
 * depth of the JSON.
 */
package net.garrimex.data.model.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** One thing the user can ask for ({"intentId", "intentName", "intentList": [sub-intents]}). */
public class IntentEntity {
    private final String intentId;
    private final String intentName;
    private final List<IntentEntity> intentList = new ArrayList<>();

    public IntentEntity(String intentId, String intentName) {
        this.intentId = intentId;
        this.intentName = intentName;
    }

    public static List<IntentEntity> parseList(JSONArray array) {
        List<IntentEntity> list = new ArrayList<>();
        // A null array, which includes a missing "intentList", yields an empty list; this is what
        // ends the recursion at the leaves.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                IntentEntity intent = new IntentEntity(item.optString("intentId"), item.optString("intentName"));
                intent.intentList.addAll(parseList(item.optJSONArray("intentList")));
                list.add(intent);
            }
        }
        return list;
    }

    public String getIntentId() {
        return intentId;
    }

    public String getIntentName() {
        return intentName;
    }

    public List<IntentEntity> getIntentList() {
        return intentList;
    }
}
