package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message with a numeric code and a pinned flag.
 */
public final class SystemMessage extends ExtendedMessage {
    // Read by the message rows.
    public String localPath;
    public String remoteUrl;

    // The values MessageMapper reads from the stored message.
    public String imageUrl;
    public boolean needPay;
    public int payPrice;
    public String resourcesPath;
    public String thumbnailResourcesPath;
    public String thumbnailUrl;


    public boolean isPinned;
    public int messageCode;
}
