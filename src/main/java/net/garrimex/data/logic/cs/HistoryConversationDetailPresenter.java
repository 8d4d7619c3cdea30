/*
 * Posts requests for a ticket's conversation history and for a history satisfaction rating, and
 * forwards the results to the bound fragment. Detail requests are paged by the caller-supplied
 * messageTime and pageSize, and loadMore is passed back unchanged so the view can tell a first
 * load from an append. Each callback checks mView for null because the view may detach before the
 * response arrives.
 */
package net.garrimex.data.logic.cs;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.logic.cs.rpa.helper.HistoryHelper;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.cs.HistoryConversationDetailFragment;
import net.garrimex.utils.ToastUtil;

import org.json.JSONObject;

public class HistoryConversationDetailPresenter extends AbsPresenter<HistoryConversationDetailFragment, IRepository> {

    public HistoryConversationDetailPresenter(Context context) {
        super(context);
    }

    /**
     * 拉取历史工单详情
     */
    public void fetchHistoryDetail(String ticketId, long messageTime, int pageSize, boolean loadMore) {
        // An empty ticket id reports failure at once, without a network request.
        if (TextUtils.isEmpty(ticketId)) {
            if (mView != null) {
                mView.onHistoryDetailFailed(loadMore);
            }
            return;
        }

        JSONObject jsonObject = JsonHelper.getJsonObject();
        JsonHelper.put(jsonObject, "ticketId", ticketId);
        // The presenter keeps no paging cursor of its own, so the caller must pass the next
        // messageTime itself.
        JsonHelper.put(jsonObject, "messageTime", messageTime);
        JsonHelper.put(jsonObject, "pageSize", pageSize);

        post(ApiEndpoints.HISTORY_DETAIL, jsonObject, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (mView == null) {
                    return;
                }
                List<Message> historyList = HistoryHelper.getHistoryList(result, 2);
                // loadMore is captured from the call, so the callback reports the mode the request
                // was made in.
                mView.onHistoryDetailLoaded(historyList, loadMore);
            }

            @Override
            public void onFailure(String reqTag, int errCode, String msg) {
                if (mView != null) {
                    mView.onHistoryDetailFailed(loadMore);
                }
            }
        });
    }

    /**
     * 提交历史会话满意度评价
     *
     * @param jsonObject 评价请求体
     */
    public void submitHistoricalEvaluate(JSONObject jsonObject) {
        // The success response is ignored; only failures reach the user.
        post(ApiEndpoints.HISTORICAL_EVALUATE, jsonObject, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String resp) {
            }

            @Override
            public void onFailure(String reqTag, int errCode, String msg) {
                if (mView != null) {
                    // The server's message is shown as a toast only while a view is attached,
                    // although the toast uses mContext.
                    ToastUtil.INSTANCE.makeRawToast(mContext, msg);
                }
            }
        });
    }
}
