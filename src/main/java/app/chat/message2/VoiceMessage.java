package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Voice chat message; position starts at -1, not 0.
 */
public final class VoiceMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public long forMsgId = -1;
    public String giftId;
    public String giftName;
    public int giftPrice;
    public String giftSource;
    public boolean isAskFor;
    public boolean isVip;
    public String sid;
    // The gift's icon URL, filled by LiveHelper.fillPropDetails; the gift rows' bindings load it.
    public String propIconUrl;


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
