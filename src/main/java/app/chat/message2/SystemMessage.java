package app.chat.message2;

import android.text.TextUtils;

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

    /**
     * Whether the received picture is still locked (paid and not bought): the row then shows the
     * lock and price layer over a blurred picture. Set by prepare.
     */
    public boolean selected;

    /**
     * Called by the received-picture row before each bind: the picture to fetch is the stored
     * image URL (the thumbnail's when there is none), and it is locked while it needs paying, so a
     * purchase shows on the next bind.
     */
    public void prepare() {
        remoteUrl = TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl) ? thumbnailUrl : imageUrl;
        selected = needPay;
    }
}
