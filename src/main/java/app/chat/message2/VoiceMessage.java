package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Voice chat message; position starts at -1, not 0.
 */
public final class VoiceMessage extends ChatMessage {

	public String voiceUrl;
	public int duration;
	public String fileName;
	public String localPath;
	public boolean isLoading;
	public String transcript;
	public String mimeType;
	public boolean isPlayed;
	public long position = -1L;
}
