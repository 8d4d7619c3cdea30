/*
 * Turns a list of profile field ids into the non-empty values those ids map to in a JSON object
 * string, keeping the order of the ids.
 */
package net.garrimex.ui.faq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class HelpCenterProfileFieldsResolver {
    private HelpCenterProfileFieldsResolver() {
    }

    public static List<String> resolve(List<String> profileFieldIds, String profileFieldsJson) {
        if (profileFieldIds == null || profileFieldIds.isEmpty()) {
            return Collections.emptyList();
        }
        JSONObject profileObject;
        try {
            // A null or blank JSON string is read as an empty object; unparsable JSON yields an
            // empty list.
            String payload = profileFieldsJson == null || profileFieldsJson.trim().isEmpty() ? "{}" : profileFieldsJson;
            profileObject = new JSONObject(payload);
        } catch (Exception e) {
            return Collections.emptyList();
        }
        List<String> values = new ArrayList<>();
        for (String profileFieldId : profileFieldIds) {
            if (profileFieldId == null || profileFieldId.trim().isEmpty()) {
                continue;
            }
            // Missing keys give an empty string, and values equal to "null" in any case are
            // dropped. For ids ["a","b","a"] and {"a":" x ","b":"NULL"}, the result is ["x","x"].
            String value = profileObject.optString(profileFieldId, "").trim();
            if (!value.isEmpty() && !"null".equalsIgnoreCase(value)) {
                values.add(value);
            }
        }
        return values;
    }
}
