package net.garrimex.data.localize.config;

import org.json.JSONObject;

public final class HelpCenterItemStyleDefaults {
    private HelpCenterItemStyleDefaults() {
    }

    /** The gap between a module's items ("space", dp); unset or not positive gives the default. */
    public static int resolveItemSpaceDp(JSONObject style) {
        int space = style == null ? 0 : style.optInt("space");
        return space > 0 ? space : SelfServiceStyleDefaults.DEFAULT_ITEM_SPACE_DP;
    }
}
