package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Notice message with title, content, an action label and an action URL.
 */
public final class NoticeMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public String imageUrl;
    public String messageText;
    public String messageTitle;
    public String webUrl;
    public String text;

    public String title;
    public String content;
    public String actionText;
    public String actionUrl;
}
