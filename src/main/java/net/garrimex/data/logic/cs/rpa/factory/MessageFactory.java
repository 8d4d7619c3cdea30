package net.garrimex.data.logic.cs.rpa.factory;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.rpa.msg.base.Message;

import org.json.JSONObject;

/** Reads the parts of a chat message as the server sends it: {"id", "content": {...} or "{...}"}. */
public final class MessageFactory {
    private MessageFactory() {
    }

    /** The message's content object (sent as an object or as JSON text), or null. */
    public static JSONObject getContentObject(JSONObject message) {
        if (message == null) {
            return null;
        }
        JSONObject content = message.optJSONObject("content");
        return content != null ? content : JsonHelper.getJsonObject(JsonHelper.optString(message, "content"));
    }

    /** The words of a message: its content's "text", else the content itself when it is plain text. */
    public static String getPeeledContent(String messageJson) {
        JSONObject message = JsonHelper.getJsonObject(messageJson);
        JSONObject content = getContentObject(message);
        if (content != null && content.length() > 0) {
            return JsonHelper.optString(content, "text");
        }
        return JsonHelper.optString(message, "content");
    }

    /** Gives the message the server's id of its source ("id"), and returns it. */
    public static Message appendMessageId(String messageJson, Message message) {
        message.setMsgId(JsonHelper.optString(JsonHelper.getJsonObject(messageJson), "id"));
        return message;
    }
}
