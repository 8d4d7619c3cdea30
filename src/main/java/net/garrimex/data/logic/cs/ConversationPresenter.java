package net.garrimex.data.logic.cs;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.logic.cs.rpa.factory.MessageFactory;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.cs.ConversationFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The live chat's requests: open the user's conversation (or go on with the one still open), send
 * a message (with an eventId, so the server keeps it once), and fetch what the
 * bot and agents said since a time, with the conversation's status and the agents' notices.
 */
public class ConversationPresenter extends AbsPresenter<ConversationFragment, IRepository> {

    public ConversationPresenter(Context context) {
        super(context);
    }

    public void startConversation(String welcomeMessage) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "welcomeMessage", welcomeMessage);
        post(ApiEndpoints.CHAT_START, body, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject data = JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data");
                if (mView != null && data != null) {
                    mView.onConversationStarted(JsonHelper.optString(data, "ticketId"), JsonHelper.optString(data, "status"),
                            toMessages(data.optJSONArray("messages")));
                }
            }

            @Override
            public void onFailure(String reqTag, int errCode, String msg) {
                if (mView != null) {
                    mView.onConversationFailed(msg);
                }
            }
        });
    }

    /** Sends the user's message once (its eventId lets the server drop a repeat); its status turns 1 (sent, with the server's id) or 3 (failed). */
    public void sendMessage(String ticketId, final Message message) {
        JSONObject body = message.getRequestParams();
        JsonHelper.put(body, "ticketId", ticketId);
        ChatRequestIdentity.ensureFirstSend(body);
        post(ApiEndpoints.CHAT_SEND, body, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject data = JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data");
                message.setMsgId(JsonHelper.optString(data, "id"));
                message.setMsgStatus(1);
                if (mView != null) {
                    mView.onMessageStatusChanged(message);
                }
            }

            @Override
            public void onFailure(String reqTag, int errCode, String msg) {
                message.setMsgStatus(3);
                if (mView != null) {
                    mView.onMessageStatusChanged(message);
                }
            }
        });
    }

    /** What is new after messageTime (the newest time the page holds from the server). */
    public void fetchNewMessages(String ticketId, long messageTime) {
        JSONObject body = JsonHelper.getJsonObject();
        JsonHelper.put(body, "ticketId", ticketId);
        JsonHelper.put(body, "messageTime", messageTime);
        post(ApiEndpoints.CHAT_MESSAGES, body, new ReqCallback<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject data = JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data");
                if (mView != null && data != null) {
                    mView.onNewMessages(JsonHelper.optString(data, "status"), toMessages(data.optJSONArray("messages")),
                            EstimatedWaitHints.selectNotifications(data.optJSONArray("notifications")),
                            JsonHelper.optString(data, "estimatedWait"));
                }
            }

            @Override
            public void onFailure(String reqTag, int errCode, String msg) {
                if (mView != null) {
                    mView.onFetchFailed();
                }
            }
        });
    }

    private static List<Message> toMessages(JSONArray items) {
        List<Message> messages = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                Message message = MessageFactory.getLiveMessage(item);
                // A user's message with files only shows as its files.
                if (!message.isUserMessage() || !TextUtils.isEmpty(message.getContent())) {
                    messages.add(message);
                }
                messages.addAll(MessageFactory.getAttachmentMessages(item.optJSONArray("attachments"), message.getMsgId()));
            }
        }
        return messages;
    }
}
