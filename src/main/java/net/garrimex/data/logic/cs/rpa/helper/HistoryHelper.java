package net.garrimex.data.logic.cs.rpa.helper;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.logic.cs.rpa.factory.MessageFactory;
import net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage;
import net.garrimex.data.model.rpa.msg.base.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a page of a past conversation ({"data": {"list": [...]}}, oldest first) into messages:
 * "evaluate" a rating still to give (an interactive card), "userEvaluation" the rating given (a
 * read-only card), anything else a text message from the agent, or from the user ("fromPlayer").
 */
public final class HistoryHelper {
    private HistoryHelper() {
    }

    /** userSource marks the user's own messages (2 in a help-centre page). */
    public static List<Message> getHistoryList(String result, int userSource) {
        List<Message> messages = new ArrayList<>();
        JSONArray items = JsonHelper.getJsonArray(JsonHelper.getJsonObject(JsonHelper.getJsonObject(result), "data"), "list");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            long time = item.optLong("createTime");
            String type = JsonHelper.optString(item, "type");
            Message message;
            if ("evaluate".equals(type)) {
                message = RatingCollectionCardMessage.fromPendingEvaluateHistory(item.toString(), time);
            } else if ("userEvaluation".equals(type)) {
                message = RatingCollectionCardMessage.fromHistoricUserEvaluation(item.toString(), time);
            } else {
                message = MessageFactory.appendMessageId(item.toString(), new Message(1));
                message.setContent(MessageFactory.getPeeledContent(item.toString()));
                message.setTimestamp(time);
                message.setSource(item.optBoolean("fromPlayer") ? userSource : 1);
            }
            messages.add(message);
        }
        return messages;
    }
}
