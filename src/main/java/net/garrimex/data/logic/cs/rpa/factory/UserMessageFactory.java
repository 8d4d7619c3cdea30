package net.garrimex.data.logic.cs.rpa.factory;

import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.data.model.rpa.msg.base.Message;

/** Makes the user's messages. */
public final class UserMessageFactory {
    private UserMessageFactory() {
    }

    /** A ticket reply (type 1) whose content is the display JSON of TaskReplyDraft.toDisplayContent. */
    public static Message getUserTaskReplyMessage(String content, long timestamp) {
        UserMessage message = new UserMessage(1);
        message.setContent(content);
        message.setTimestamp(timestamp);
        return message;
    }
}
