package net.garrimex.data.model.rpa.msg.base;

import org.json.JSONObject;

/**
 * One message of a conversation or of a ticket's replies. The timestamp is also its id; status is 1
 * sent, 2 ready to submit, 3 failed, 4 uploading; source 2 marks the user's side, 1 an agent's (3 the
 * bot's). Live-chat notices are types 3 (handed to an agent), 6 (estimated wait) and 7 (a specific
 * agent assigned); 4 is a card of intents to choose from, 106 a tip that points at a task.
 */
public class Message {
    private int msgType;
    private String content;
    private long timestamp;
    private int msgStatus = 1;
    private int source;
    private JSONObject requestParams;
    private String msgId;
    private boolean quotable = true;
    private boolean duringRPAProcedure;
    private boolean normalMessage;

    public Message(int msgType) {
        this.msgType = msgType;
        this.timestamp = System.currentTimeMillis();
    }

    /** A plain text message from the user (type 1), stamped now. */
    public static Message getUserTextMsg(String content) {
        Message message = new Message(1);
        message.setContent(content);
        message.setSource(2);
        return message;
    }

    /** Handed to an agent (type 3), at messageTime when it is positive, else now; empty text shows the default notice. */
    public static Message getAssignMessage(String content, long messageTime) {
        Message message = getAssignMessage(messageTime);
        message.setContent(content);
        return message;
    }

    public static Message getAssignMessage(long messageTime) {
        return getNotice(3, "", messageTime);
    }

    /** The estimated wait for an agent (type 6), stamped now. */
    public static Message getEstimatedWaitMessage(String content) {
        return getNotice(6, content, 0);
    }

    /** A specific agent took the conversation (type 7), stamped now. */
    public static Message getAssignedToSpecificAgentMessage(String content) {
        return getNotice(7, content, 0);
    }

    public static Message getAssignedToSpecificAgentMessage(String content, long messageTime) {
        return getNotice(7, content, messageTime);
    }

    private static Message getNotice(int msgType, String content, long messageTime) {
        Message message = new Message(msgType);
        message.setContent(content);
        if (messageTime > 0) {
            message.setTimestamp(messageTime);
        }
        message.setQuotable(false);
        return message;
    }

    public boolean isAgentMessage() {
        return source == 1;
    }

    public boolean isUserMessage() {
        return source == 2;
    }

    public boolean isQuotable() {
        return quotable;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public JSONObject getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(JSONObject requestParams) {
        this.requestParams = requestParams;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /** Whether the user may quote this message in a reply. */
    public void setQuotable(boolean quotable) {
        this.quotable = quotable;
    }

    public void setDuringRPAProcedure(boolean duringRPAProcedure) {
        this.duringRPAProcedure = duringRPAProcedure;
    }

    /** A message as the conversation shows it, rather than a control (typing, system notices). */
    public void setNormalMessage(boolean normalMessage) {
        this.normalMessage = normalMessage;
    }
}
