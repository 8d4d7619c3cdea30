package net.garrimex.data.logic.cs.rpa.factory;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.config.IntentEntity;
import net.garrimex.data.model.rpa.msg.AgentMessage;
import net.garrimex.data.model.rpa.msg.BotMessage;
import net.garrimex.data.model.rpa.msg.SmartIntentCardMessage;
import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.data.model.rpa.msg.base.FileMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.msg.bot.TaskTip;
import net.garrimex.data.model.rpa.step.RPAStep;

import org.json.JSONArray;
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

    /**
     * A live-chat message as the server sends it: {"id", "type": "user" | "bot" | "agent" |
     * "intents", "content", "createTime"}, a bot's with the "step" the user answers next, an agent's
     * with its "agentName", either with a "taskTip"; an "intents" card lists its "intents".
     */
    public static Message getLiveMessage(JSONObject item) {
        String type = JsonHelper.optString(item, "type");
        JSONObject tip = item.optJSONObject("taskTip");
        Message message;
        if ("user".equals(type)) {
            message = new UserMessage(1);
            message.setSource(2);
        } else if ("intents".equals(type)) {
            message = new SmartIntentCardMessage(IntentEntity.parseList(item.optJSONArray("intents")));
        } else if ("bot".equals(type)) {
            BotMessage bot = new BotMessage(TaskTip.from(tip) != null ? 106 : 1);
            JSONObject step = item.optJSONObject("step");
            bot.setStep(step == null ? null : RPAStep.fromSelectStep(step));
            bot.setTaskTip(TaskTip.from(tip));
            message = bot;
        } else {
            AgentMessage agent = new AgentMessage(TaskTip.from(tip) != null ? 106 : 1);
            agent.setAgentName(JsonHelper.optString(item, "agentName"));
            agent.setTaskTip(TaskTip.from(tip));
            message = agent;
        }
        message.setContent(getPeeledContent(item.toString()));
        message.setTimestamp(item.optLong("createTime", message.getTimestamp()));
        return appendMessageId(item.toString(), message);
    }

    /**
     * The files the user sent with a message ({url, filename, size, type: image | video | file}), one
     * row each, already sent; their ids follow the message's ("id#0", "id#1", ...).
     */
    public static List<Message> getAttachmentMessages(JSONArray attachments, String msgId) {
        List<Message> files = new ArrayList<>();
        for (int i = 0; attachments != null && i < attachments.length(); i++) {
            JSONObject attachment = attachments.optJSONObject(i);
            if (attachment == null) {
                continue;
            }
            String type = JsonHelper.optString(attachment, "type");
            FileMessage file = new FileMessage("image".equals(type) ? 201 : "video".equals(type) ? 202 : 204,
                    JsonHelper.optString(attachment, "url"));
            file.setFileInfo(JsonHelper.optString(attachment, "filename"), attachment.optLong("size"));
            file.setSource(2);
            file.setMsgId(msgId + "#" + i);
            files.add(file);
        }
        return files;
    }

    /** Gives the message the server's id of its source ("id"), and returns it. */
    public static Message appendMessageId(String messageJson, Message message) {
        message.setMsgId(JsonHelper.optString(JsonHelper.getJsonObject(messageJson), "id"));
        return message;
    }
}
