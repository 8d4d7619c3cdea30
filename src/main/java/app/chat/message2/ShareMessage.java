package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Chat message describing shared content by title, image and URL.
 */
public final class ShareMessage extends ChatMessage {

	public String shareTitle;
	public String shareImage;
	public String shareUrl;
}
