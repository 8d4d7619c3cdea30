package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message carrying a call id and a video flag.
 */
public final class CallMessage extends ExtendedMessage {
    // Read by the message rows.
    public String localPath;
    public String remoteUrl;

    // The values MessageMapper reads from the stored message.
    public String giftId;
    public String imageUrl;
    public boolean isReply;
    public String resourcesPath;
    public String thumbnailResourcesPath;
    public String thumbnailUrl;


    public String callId;
    public boolean isVideo;
}
