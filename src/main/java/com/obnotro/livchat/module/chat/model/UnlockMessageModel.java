package com.obnotro.livchat.module.chat.model;

/**
 * A paid picture or video in a chat that the user may unlock with gems: what the unlock dialog
 * shows and what the unlock_private request sends.
 */
public final class UnlockMessageModel {
    public final int price;
    public final String messageId;
    public final String targetJid;
    public final String url;
    /** "private_img" or "private_video". */
    public final String category;
    public final String mediaId;

    public UnlockMessageModel(int price, String messageId, String targetJid, String url, String category, String mediaId) {
        this.price = price;
        this.messageId = messageId;
        this.targetJid = targetJid;
        this.url = url;
        this.category = category;
        this.mediaId = mediaId;
    }
}
