package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Gift chat message; isCombo defaults to false, other fields null.
 */
public final class GiftMessage extends ChatMessage {
    // Read by the message rows.
    public String extra;

    // The values MessageMapper reads from the stored message.
    public boolean isPop;
    public String text;
    public String textAction;
    public String title;

	public String giftName = null;
	public String giftIcon = null;
	public boolean isCombo = false;
	public String giftId = null;
}
