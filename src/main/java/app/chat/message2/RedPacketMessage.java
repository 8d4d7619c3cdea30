/*
 * A data holder for a red-packet message: packet id, status, currency, amount, blessing, sender
 * and expiry, the last kept as a string, plus display and action fields read from storage.
 */
package app.chat.message2;

import app.chat.message.ChatMessage;

public final class RedPacketMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public String imageUrl;
    public int messageAction;
    public String messageActionTitle;
    public String messageActionUrl;
    public String messageRichContent;
    public String messageTitle;
    public String targetJid;
    public String text;


    public int status;
    public String packetId;
    public String currency;
    public String amount;
    public String blessing;
    public String senderName;
    public String expireTime;
}
