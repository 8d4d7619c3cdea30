package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Image chat message; both URLs stay null until assigned.
 */
public final class ImageMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public String text;
    public String username;


	public String url = null;
	public String thumbUrl = null;
}
