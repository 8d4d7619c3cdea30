package app.chat.message2;

import app.chat.message.ChatMessage;

/**
 * Red packet message; amount and expireTime are held as strings.
 */
public final class RedPacketMessage extends ChatMessage {

    public int status;
    public String packetId;
    public String currency;
    public String amount;
    public String blessing;
    public String senderName;
    public String expireTime;
}
