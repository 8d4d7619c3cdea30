package net.garrimex.data.localize.data;

import net.garrimex.utils.SpUtil;

/** Remembers which FAQ versions the user has already rated, so their footer is not asked again. */
public enum FaqHelper {
    INSTANCE;

    private static String key(String faqMainId) {
        return "garrimex_faq_evaluated_" + faqMainId;
    }

    public void afterFaqEvaluated(String faqMainId, long lastUpdateTime) {
        SpUtil.getInstance().put(key(faqMainId), lastUpdateTime);
    }

    /** Rated since its last change. */
    public boolean isFaqEvaluated(String faqMainId, long lastUpdateTime) {
        return SpUtil.getInstance().getLong(key(faqMainId), -1) == lastUpdateTime;
    }
}
