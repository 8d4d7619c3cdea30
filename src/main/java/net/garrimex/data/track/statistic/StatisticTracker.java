/*
 * Posts a page-view event to the tracking endpoint. Each public show method passes its fixed event
 * name to track, which adds the app id, user id, time and the caller's metadata into one JSON body
 * and posts it. All callers share one instance, which keeps no state between calls.
 */
package net.garrimex.data.track.statistic;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.core.net.http.util.interceptor.signing.ServerTimeOffset;

import org.json.JSONObject;

/** Reports which help-centre pages were shown (the tracking endpoint, sent plain and unsigned). */
public final class StatisticTracker {
    private static final StatisticTracker INSTANCE = new StatisticTracker();

    public static StatisticTracker getInstance() {
        return INSTANCE;
    }

    /**
     * appId and userId are read on every call, not kept. Null metadata becomes an empty object, so
     * "metadata" is always in the body. The null callback leaves the reply unhandled.
     */
    void track(String event, JSONObject metadata) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "event", event);
        JsonHelper.put(body, "appId", AppIdentity.appId);
        JsonHelper.put(body, "userId", AuthSession.userId);
        // The time comes from ServerTimeOffset, not from the device clock.
        JsonHelper.put(body, "time", ServerTimeOffset.getServerTimeMillis());
        JsonHelper.put(body, "metadata", metadata == null ? JsonHelper.getJsonObject() : metadata);
        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.TRACK, body, null);
    }

    public void showTaskCenterMyList(JSONObject metadata) {
        track("taskCenterMyList", metadata);
    }

    public void showTaskCenterOngoingList(JSONObject metadata) {
        track("taskCenterOngoingList", metadata);
    }

    public void showTaskCenterHistoryList(JSONObject metadata) {
        track("taskCenterHistoryList", metadata);
    }

    public void showHelpCenterHistoryList(JSONObject metadata) {
        track("helpCenterHistoryList", metadata);
    }

    public void showTaskCenterDetail(JSONObject metadata) {
        track("taskCenterDetail", metadata);
    }

    public void showHelpCenterHistoryDetail(JSONObject metadata) {
        track("helpCenterHistoryDetail", metadata);
    }
}
