package com.obnotro.livchat.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A paid picture or video in a chat that the user may unlock with gems: what the unlock dialog
 * shows (it travels in the dialog's arguments) and what the unlock_private request sends.
 */
public final class UnlockMessageModel implements Parcelable {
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

    public static final Creator<UnlockMessageModel> CREATOR = new Creator<UnlockMessageModel>() {
        @Override
        public UnlockMessageModel createFromParcel(Parcel in) {
            return new UnlockMessageModel(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public UnlockMessageModel[] newArray(int size) {
            return new UnlockMessageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(price);
        out.writeString(messageId);
        out.writeString(targetJid);
        out.writeString(url);
        out.writeString(category);
        out.writeString(mediaId);
    }
}
