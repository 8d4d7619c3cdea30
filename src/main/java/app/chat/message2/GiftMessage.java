package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Gift chat message; isCombo defaults to false, other fields null.
 */
public final class GiftMessage extends ChatMessage {
	public String giftName = null;
	public String giftIcon = null;
	public boolean isCombo = false;
	public String giftId = null;
}
