/*
 * Fetches the help-centre home in one POST with an empty body, then hands the fragment the parsed
 * home entity together with the list of popular FAQs. On success, "data" is used twice: its
 * "hotTopics" array becomes FaqListEntity items, and the whole object is turned back into JSON
 * text for HelpCenterHomeEntity. Both callbacks report only while a view is attached. A failure
 * gives a null entity and an empty list, so the list passed to refreshHome is never null.
 */
package net.garrimex.data.logic.faq;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.faq.FaqListEntity;
import net.garrimex.data.model.helpcenter.HelpCenterHomeEntity;
import net.garrimex.ui.faq.FaqHomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the help centre's home: the user's ongoing ticket and task, and the popular FAQs. */
public class FaqHomePresenter extends AbsPresenter<FaqHomeFragment, IRepository> {

    public FaqHomePresenter(Context context) {
        super(context);
    }

    public void requestHomeData() {
        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.HELP_CENTER_HOME, JsonHelper.getJsonObject(), new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject data = JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data");
                List<FaqListEntity> hotTopics = new ArrayList<>();
                JSONArray items = JsonHelper.getJsonArray(data, "hotTopics");
                // The items != null test in the loop condition turns a missing "hotTopics" array
                // into zero passes, leaving the list empty.
                for (int i = 0; items != null && i < items.length(); i++) {
                    hotTopics.add(FaqListEntity.parse(items.optJSONObject(i)));
                }
                if (mView != null) {
                    // The home entity is parsed from the JSON text of "data", so when there is no
                    // "data" object the view gets null rather than a parse attempt.
                    mView.refreshHome(data == null ? null : HelpCenterHomeEntity.parseDataJson(data.toString()), hotTopics);
                }
            }

            @Override
            public void onFailure(String reqTag, int errorCode, String msg) {
                if (mView != null) {
                    mView.refreshHome(null, new ArrayList<FaqListEntity>());
                }
            }
        });
    }
}
