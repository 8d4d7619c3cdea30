package net.garrimex.data.localize.config;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONObject;

/** The help centre's style sheet, per component; the user-info bar's over its defaults. */
public enum StyleSheetHelper {
    INSTANCE;

    private JSONObject styleSheet = JsonHelper.getJsonObject();

    public JSONObject componentStyle(String component) {
        JSONObject custom = styleSheet.optJSONObject(component);
        return "userInfoBar".equals(component) ? UserInfoBarStyleDefaults.mergeUserInfoBar(custom) : custom;
    }
}
