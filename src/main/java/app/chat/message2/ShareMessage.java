package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Chat message describing shared content by title, image and URL.
 */
public final class ShareMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public String resId;
    public String stickerUrl;
    public String text;


	public String shareTitle;
	public String shareImage;
	public String shareUrl;
}
