/*
 * Requests one page of the user's tickets, 20 to a page, and turns the response's "data.list" into
 * TaskEntity items for the fragment. The request is tagged with the list's entry source when a
 * view is attached. The success callback tells the view whether the list is complete. The failure
 * callback uses the page number captured from the call to tell a failed first page apart from a
 * failed load-more.
 */
package net.garrimex.data.logic.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.task.TaskEntity;
import net.garrimex.ui.task.TaskListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the user's tickets a page at a time for the ticket list. */
public class TaskListPresenter extends AbsPresenter<TaskListFragment, IRepository> {
    /**
     * Sent as pageSize on every request; the end of the list is decided by the server's hasMore,
     * not by this number.
     */
    static final int PAGE_SIZE = 20;

    public TaskListPresenter(Context context) {
        super(context);
    }

    public void requestTaskList(final int page) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "page", page);
        JsonHelper.put(body, "pageSize", PAGE_SIZE);
        // Without a view the request is still sent, only without "entrySource".
        if (mView != null) {
            JsonHelper.put(body, "entrySource", mView.getTaskListEntrySource());
        }
        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.TASK_LIST, body, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject data = JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data");
                JSONArray items = JsonHelper.getJsonArray(data, "list");
                List<TaskEntity> tasks = new ArrayList<>();
                for (int i = 0; items != null && i < items.length(); i++) {
                    tasks.add(parse(items.optJSONObject(i)));
                }
                if (mView != null) {
                    // The first argument is true (no more pages) when "data" is missing or
                    // "hasMore" is false or absent. For example, {"data": {"hasMore": true,
                    // "list": [...]}} gives false, so another page can follow.
                    mView.refreshTicketList(data == null || !data.optBoolean("hasMore"), tasks);
                }
            }

            @Override
            public void onFailure(String reqTag, int errorCode, String msg) {
                if (mView == null) {
                    return;
                }
                // Pages are treated as starting at 1. A failure on page 2 or later reports a
                // load-more failure and keeps the rows already shown. A failure on page 1 or lower
                // shows an empty list marked as finished.
                if (page > 1) {
                    mView.onTaskListLoadMoreFailed();
                } else {
                    mView.refreshTicketList(true, new ArrayList<TaskEntity>());
                }
            }
        });
    }

    /**
     * Numbers and flags that are missing come back as 0 or false through org.json's opt methods.
     */
    static TaskEntity parse(JSONObject item) {
        TaskEntity task = new TaskEntity();
        task.setId(JsonHelper.optString(item, "id"));
        task.setTaskCode(JsonHelper.optString(item, "taskCode"));
        task.setTicketId(JsonHelper.optString(item, "ticketId"));
        task.setTitle(JsonHelper.optString(item, "title"));
        task.setPlayerContent(JsonHelper.optString(item, "playerContent"));
        task.setStatus(JsonHelper.optString(item, "status"));
        task.setCurrentStatus(JsonHelper.optString(item, "currentStatus"));
        task.setStatusIndex(item.optInt("statusIndex"));
        task.setStatusListViewMode(item.optInt("statusListViewMode"));
        task.setCreateTime(item.optLong("createTime"));
        task.setUnRead(item.optBoolean("unRead"));
        return task;
    }
}
