package net.garrimex.data.model.rpa.msg;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.rpa.msg.base.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/** A message the user sends (source 2); an evaluation (type 205) also carries its star grade. */
public class UserMessage extends Message {
    private int evaluateGrade;

    public UserMessage(int msgType) {
        super(msgType);
        setSource(2);
    }

    /** The body a reply is submitted with: its text, its type and the input it came from. */
    public static JSONObject getRequestParams(String content, int msgType, int inputType) {
        JSONObject params = JsonHelper.getJsonObject();
        JsonHelper.put(params, "content", content);
        JsonHelper.put(params, "type", msgType);
        JsonHelper.put(params, "inputType", inputType);
        return params;
    }

    /**
     * The body a live-chat message is sent with: its text; the id of the message it quotes; whether
     * it answers the bot's procedure; the format the bot asked the text in; an attachment's
     * address; the input it came from (1 typed, 2 chosen); and the chosen options' metadata, if any.
     */
    public static JSONObject getRequestParams(String content, String refMsgId, boolean duringProcedure, String inputFormat,
                                              String url, int inputType, JSONArray optionMetadata) {
        JSONObject params = JsonHelper.getJsonObject();
        JsonHelper.put(params, "content", content);
        JsonHelper.put(params, "refMsgId", refMsgId);
        JsonHelper.put(params, "duringProcedure", duringProcedure);
        JsonHelper.put(params, "inputFormat", inputFormat);
        JsonHelper.put(params, "url", url);
        JsonHelper.put(params, "inputType", inputType);
        if (optionMetadata != null) {
            JsonHelper.put(params, "optionMetadata", optionMetadata);
        }
        return params;
    }

    public int getEvaluateGrade() {
        return evaluateGrade;
    }

    public void setEvaluateGrade(int evaluateGrade) {
        this.evaluateGrade = evaluateGrade;
    }
}
