package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Chat message whose only addition is a single URL.
 */
public final class LinkMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public String text;


	public String url;
}
