package net.garrimex.data.model.rpa.msg;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.rpa.msg.base.Message;

import org.json.JSONObject;

/** A message the user sends; an evaluation (type 205) also carries its star grade. */
public class UserMessage extends Message {
    private int evaluateGrade;

    public UserMessage(int msgType) {
        super(msgType);
    }

    /** The body a reply is submitted with: its text, its type and the input it came from. */
    public static JSONObject getRequestParams(String content, int msgType, int inputType) {
        JSONObject params = JsonHelper.getJsonObject();
        JsonHelper.put(params, "content", content);
        JsonHelper.put(params, "type", msgType);
        JsonHelper.put(params, "inputType", inputType);
        return params;
    }

    public int getEvaluateGrade() {
        return evaluateGrade;
    }

    public void setEvaluateGrade(int evaluateGrade) {
        this.evaluateGrade = evaluateGrade;
    }
}
