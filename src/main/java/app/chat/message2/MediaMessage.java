package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Chat message with media and thumbnail URLs plus local file details.
 */
public final class MediaMessage extends ChatMessage {
	public String mediaUrl;

	public int mediaType;

	public String thumbUrl;
	public String localPath;
	public boolean isDownloaded;
	public String fileName;
}
