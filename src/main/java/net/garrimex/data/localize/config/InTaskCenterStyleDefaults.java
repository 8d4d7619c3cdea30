package net.garrimex.data.localize.config;

import org.json.JSONObject;

/** The ongoing-task card's alphas: the same keys and defaults as the ongoing-ticket card's. */
public final class InTaskCenterStyleDefaults {
    private InTaskCenterStyleDefaults() {
    }

    public static double resolveInTaskCenterLabelBackgroundAlpha(JSONObject setting) {
        return InTicketStyleDefaults.resolveInTicketLabelBackgroundAlpha(setting);
    }

    public static double resolveInTaskCenterSecondaryTextAlpha(JSONObject setting) {
        return InTicketStyleDefaults.resolveInTicketSecondaryTextAlpha(setting);
    }
}
