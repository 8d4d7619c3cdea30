package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Image chat message; both URLs stay null until assigned.
 */
public final class ImageMessage extends ChatMessage {

	public String url = null;
	public String thumbUrl = null;
}
