/*
 * Describes one FAQ entry in a list and is filled only by parse from a JSON item. FaqHomePresenter
 * builds its hot-topic list from these.
 */
package net.garrimex.data.model.faq;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONObject;

/** One FAQ in a list: the ids that open it and its title. */
public class FaqListEntity {
    private String faqMainId;
    private String faqContentId;
    private String faqDisplayId;
    private String faqTitle;

    /**
     * Every field is read with JsonHelper.optString. FaqHomePresenter passes the result of
     * optJSONObject straight in, and that is null for an element that is not an object.
     */
    public static FaqListEntity parse(JSONObject item) {
        FaqListEntity entity = new FaqListEntity();
        entity.faqMainId = JsonHelper.optString(item, "faqMainId");
        entity.faqContentId = JsonHelper.optString(item, "faqContentId");
        entity.faqDisplayId = JsonHelper.optString(item, "faqDisplayId");
        entity.faqTitle = JsonHelper.optString(item, "faqTitle");
        return entity;
    }

    public String getFaqMainId() {
        return faqMainId;
    }

    public String getFaqContentId() {
        return faqContentId;
    }

    public String getFaqDisplayId() {
        return faqDisplayId;
    }

    public String getFaqTitle() {
        return faqTitle;
    }
}
