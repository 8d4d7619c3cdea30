/*
 * Requests one FAQ article by section, main id and search words in a single POST, and passes the
 * parsed FaqContentEntity back to the page. The page also gets the sectionId and searchTerms that
 * the callbacks captured from the call. A failed request and a response without "data" both
 * deliver a null article with those same two values. Separately, the presenter records in shared
 * preferences when an FAQ notification was opened, and asks FaqHelper whether the article has
 * already been rated.
 */
package net.garrimex.data.logic.faq;

import android.content.Context;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.localize.data.FaqHelper;
import net.garrimex.data.model.faq.FaqContentEntity;
import net.garrimex.ui.faq.BaseFaqFragment;
import net.garrimex.utils.SpUtil;

import org.json.JSONObject;

/** Loads an FAQ article (by its id, its section, or the words searched) for an FAQ page. */
public class FaqPresenter extends AbsPresenter<BaseFaqFragment<?>, IRepository> {

    public FaqPresenter(Context context) {
        super(context);
    }

    public void goFetchQuestionContent(final String sectionId, String faqMainId, final String searchTerms) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "sectionId", sectionId);
        JsonHelper.put(body, "faqMainId", faqMainId);
        JsonHelper.put(body, "searchTerms", searchTerms);
        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.FAQ_CONTENT, body, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject data = JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data");
                if (mView != null) {
                    // sectionId and searchTerms are passed back as given to
                    // goFetchQuestionContent, not read from the response; faqMainId is sent in the
                    // request but not passed back.
                    mView.refreshQuestionContent(data == null ? null : FaqContentEntity.parse(data), sectionId, searchTerms);
                }
            }

            @Override
            public void onFailure(String reqTag, int errorCode, String msg) {
                if (mView != null) {
                    mView.refreshQuestionContent(null, sectionId, searchTerms);
                }
            }
        });
    }

    /** Opened from an FAQ notification: it counts as seen. */
    public void prepareFAQNotification() {
        // Stores the current time in milliseconds under a fixed key, overwriting any time stored
        // earlier.
        SpUtil.getInstance().put("garrimex_faq_notification_seen", System.currentTimeMillis());
    }

    /** The "was this helpful?" footer shows until the article, as it now stands, is rated. */
    public boolean shouldShowQuestionFooter(String faqMainId, long lastUpdateTime) {
        // FaqHelper decides using the id and the update time together; this method only negates
        // its answer.
        return !FaqHelper.INSTANCE.isFaqEvaluated(faqMainId, lastUpdateTime);
    }
}
