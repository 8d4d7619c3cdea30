/*
 * Loads one ticket by taskCode and turns the response's "data" into a TaskDetailEntity, plus a
 * list of messages built from the replies embedded in it. Before the fragment is refreshed,
 * TaskEvaluateHelper is given the ticket's rating settings. Each user action goes out as its own
 * POST. A reply reports its send result to the view, keyed by the message's timestamp. Rating,
 * resolve and feedback posts use an empty callback. parse and parseReplies are package-visible
 * static helpers that use no presenter state.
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
import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.task.TaskDetailEntity;
import net.garrimex.ui.task.TaskDetailReplyVisibility;
import net.garrimex.ui.task.TaskEvaluateChooseInfo;
import net.garrimex.ui.task.detail.TaskDetailFragment;
import net.garrimex.ui.task.detail.TaskReplyDraft;
import net.garrimex.ui.task.helper.TaskEvaluateHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** A ticket's detail: loads it with its replies, and sends the user's replies, rating, resolve answer and urging. */
public class TaskDetailPresenter extends AbsPresenter<TaskDetailFragment, IRepository> {

    public TaskDetailPresenter(Context context) {
        super(context);
    }

    public void requestTaskContent(String taskCode) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "taskCode", taskCode);
        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.TASK_DETAIL, body, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject data = JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data");
                // With no view attached, or no "data" object, this returns without telling the
                // fragment anything. This callback also declares no onFailure of its own.
                if (mView == null || data == null) {
                    return;
                }
                TaskDetailEntity entity = parse(data);
                // Runs before refreshTaskContent, so the helper already holds this ticket's
                // feedback settings and default star when the view is refreshed.
                TaskEvaluateHelper.INSTANCE.prepareDataSource(JsonHelper.getJsonArray(entity.getSatisfyFeedbackSetting()),
                        entity.getDefaultStar());
                mView.refreshTaskContent(entity, parseReplies(entity.getMessageList()));
            }
        });
    }

    static TaskDetailEntity parse(JSONObject data) {
        TaskDetailEntity entity = new TaskDetailEntity();
        entity.setTaskCode(JsonHelper.optString(data, "taskCode"));
        entity.setStatus(JsonHelper.optString(data, "status"));
        entity.setCurrentStatus(JsonHelper.optString(data, "currentStatus"));
        entity.setStatusListViewMode(data.optInt("statusListViewMode"));
        // A missing "statusList" leaves the entity's status list unset rather than setting it to
        // an empty list.
        JSONArray statusList = data.optJSONArray("statusList");
        if (statusList != null) {
            List<String> steps = new ArrayList<>();
            for (int i = 0; i < statusList.length(); i++) {
                steps.add(statusList.optString(i));
            }
            entity.setStatusList(steps);
        }
        entity.setCreateTime(data.optLong("createTime"));
        entity.setStayTime(data.optLong("stayTime"));
        entity.setContent(JsonHelper.optString(data, "content"));
        entity.setStar(data.optInt("star"));
        entity.setDefaultStar(data.optInt("defaultStar"));
        entity.setTaskFinished(data.optBoolean("isTaskFinished"));
        entity.setResolve(data.optBoolean("isResolve"));
        entity.setEvaluate(data.optBoolean("isEvaluate"));
        entity.setShowFeedback(data.optBoolean("isShowFeedback"));
        entity.setViolationSla(data.optBoolean("isViolationSla"));
        entity.setGoodFeedbackNum(data.optInt("goodFeedbackNum"));
        entity.setBadFeedbackNum(data.optInt("badFeedbackNum"));
        // satisfyFeedbackSetting and messageList are kept as raw JSON text and default to "[]"
        // when the key is absent, so later array parsing gets an empty array.
        entity.setSatisfyFeedbackSetting(data.optString("satisfyFeedbackSetting", "[]"));
        entity.setMessageList(data.optString("messageList", "[]"));
        // Called last, with both the filled entity and the raw data object.
        TaskDetailReplyVisibility.applyPlayerReply(entity, data);
        return entity;
    }

    /** The replies, newest first; each shows as TaskReplyDraft's display JSON, the user's own from source 2. */
    static List<Message> parseReplies(String messageList) {
        List<Message> replies = new ArrayList<>();
        JSONArray items = JsonHelper.getJsonArray(messageList);
        // A messageList that yields no array gives zero passes and an empty reply list.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Every reply is a UserMessage of type 1, whose constructor sets source 2. setSource
            // below changes it to 1 for agent replies; for example, {"fromPlayer": false} gives
            // source 1.
            UserMessage reply = new UserMessage(1);
            reply.setContent(TaskReplyDraft.toDisplayContent(JsonHelper.optString(item, "content"), item.optJSONArray("attachments")));
            reply.setTimestamp(item.optLong("createTime"));
            reply.setSource(item.optBoolean("fromPlayer") ? 2 : 1);
            replies.add(reply);
        }
        return replies;
    }

    /**
     * Builds the local row for a rating the user just gave: type 205, the star as its grade, the
     * text as its content, and source 2, which the constructor had already set.
     */
    public UserMessage buildEvaluationMessage(int star, String content, long timestamp) {
        UserMessage message = new UserMessage(205);
        message.setContent(content);
        message.setTimestamp(timestamp);
        message.setEvaluateGrade(star);
        message.setSource(2);
        return message;
    }

    public void onUserReply(String taskCode, final Message message) {
        JSONObject body = JsonHelper.shallowCopy(message.getRequestParams());
        JsonHelper.put(body, "taskCode", taskCode);
        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.TASK_REPLY, body, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (mView != null) {
                    // The message is identified to the view only by its timestamp, both on success
                    // (true) and on failure (false).
                    mView.refreshMessageStatus(message.getTimestamp(), true);
                }
            }

            @Override
            public void onFailure(String reqTag, int errorCode, String msg) {
                if (mView != null) {
                    mView.refreshMessageStatus(message.getTimestamp(), false);
                }
            }
        });
    }

    public void onUserEvaluate(String taskCode, int star, String ratingChoose, String ratingChooseInfo, String ratingMsg) {
        // TaskEvaluateChooseInfo builds the whole request body; taskCode is its first argument.
        post(ApiEndpoints.TASK_EVALUATE, TaskEvaluateChooseInfo.buildParams(taskCode, star, ratingChoose, ratingChooseInfo, ratingMsg));
    }

    public void onUserResolve(String taskCode, boolean isResolve) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "taskCode", taskCode);
        JsonHelper.put(body, "isResolve", isResolve);
        post(ApiEndpoints.TASK_RESOLVE, body);
    }

    /**
     * isHelpful and count are sent as given, with no check here.
     */
    public void onUserFeedback(String taskCode, boolean isHelpful, int count) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "taskCode", taskCode);
        JsonHelper.put(body, "isHelpful", isHelpful);
        JsonHelper.put(body, "count", count);
        post(ApiEndpoints.TASK_FEEDBACK, body);
    }

    /**
     * Fire-and-forget POST: the anonymous callback declares no methods, so callers of
     * onUserEvaluate, onUserResolve and onUserFeedback learn nothing of the outcome from this
     * class.
     */
    private void post(String url, JSONObject body) {
        GarriMexRequest.getInstance().requestPostByJson(url, body, new ReqCallback<String>() {
        });
    }
}
