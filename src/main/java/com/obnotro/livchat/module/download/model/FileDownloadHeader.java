/*
 * Wraps a header map so it can travel in a Parcel as a single map value; CREATOR is a
 * MediaParcelCreator built with 16.
 */
package com.obnotro.livchat.module.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import app.media.MediaParcelCreator;

public class FileDownloadHeader implements Parcelable {

    public HashMap headers;

    @Override
    public final String toString() {
        // headers must be set before this is called, because a null map throws
        // NullPointerException here.
        return headers.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(headers);
    }

    public static final Creator<FileDownloadHeader> CREATOR = new MediaParcelCreator(16);
}
