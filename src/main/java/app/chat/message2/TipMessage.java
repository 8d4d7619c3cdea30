package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message with a tip type and a highlight flag.
 */
public final class TipMessage extends ExtendedMessage {
    // The values MessageMapper reads from the stored message.
    public boolean needPay;
    public int payPrice;
    public String resourcesPath;
    public String thumbnailResourcesPath;
    public String thumbnailUrl;
    public String videoUrl;


    public boolean isHighlight;
    public int tipType;
}
