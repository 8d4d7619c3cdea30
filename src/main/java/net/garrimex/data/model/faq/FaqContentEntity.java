/*
 * Carries one FAQ article parsed from a response's "data" object. It can only be filled through
 * the static parse, and its getters return the values exactly as read. FaqPresenter creates it
 * only after checking that "data" is present.
 */
package net.garrimex.data.model.faq;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONObject;

/** One FAQ article: its ids, title, HTML body, when it last changed, and the form it may offer. */
public class FaqContentEntity {
    private String faqMainId;
    private String faqContentId;
    private String faqTitle;
    private String faqContent;
    private long lastUpdateTime;
    private String formTitle;
    private String formUrl;

    /**
     * parse reads from data directly with optLong, so data must not be null.
     */
    public static FaqContentEntity parse(JSONObject data) {
        FaqContentEntity entity = new FaqContentEntity();
        entity.faqMainId = JsonHelper.optString(data, "faqMainId");
        entity.faqContentId = JsonHelper.optString(data, "faqContentId");
        entity.faqTitle = JsonHelper.optString(data, "faqTitle");
        entity.faqContent = JsonHelper.optString(data, "faqContent");
        // A missing or unparseable "lastUpdateTime" becomes 0 through optLong.
        entity.lastUpdateTime = data.optLong("lastUpdateTime");
        entity.formTitle = JsonHelper.optString(data, "formTitle");
        entity.formUrl = JsonHelper.optString(data, "formUrl");
        return entity;
    }

    public String getFaqMainId() {
        return faqMainId;
    }

    public String getFaqContentId() {
        return faqContentId;
    }

    public String getFaqTitle() {
        return faqTitle;
    }

    public String getFaqContent() {
        return faqContent;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public String getFormUrl() {
        return formUrl;
    }
}
