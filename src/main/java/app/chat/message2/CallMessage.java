package app.chat.message2;

import android.text.TextUtils;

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

    /**
     * Whether the picture a gift was asked for is open: the gift was given (the stored
     * "message-reply"), so the row hides its ask-for-gift layer and shows the picture unblurred.
     * Set by prepare.
     */
    public boolean selected;

    /**
     * Called by the row before each bind: the picture to fetch is the stored image URL (the
     * thumbnail's when there is none), and it is open once the gift was given.
     */
    public void prepare() {
        remoteUrl = TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl) ? thumbnailUrl : imageUrl;
        selected = isReply;
    }
}
