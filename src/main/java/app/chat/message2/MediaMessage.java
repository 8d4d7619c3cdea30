/*
 * A data holder for a media chat message: media URL, type, thumbnail, local file state, plus gift
 * and reply fields.
 */
package app.chat.message2;

import app.chat.message.ChatMessage;

public final class MediaMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public String giftId;
    public String giftName;
    public int giftPrice;
    public boolean isReply;
    public String text;

	public String mediaUrl;

	public int mediaType;

	public String thumbUrl;
	public String localPath;
	public boolean isDownloaded;
	public String fileName;
}
