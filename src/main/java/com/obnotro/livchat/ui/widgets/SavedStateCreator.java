/*
 * Parcelable creator for BannerLayout.SavedState. The constructor reads its own part of the
 * parcel, then one int is read into position, so this read order must match the write order.
 */
package com.obnotro.livchat.ui.widgets;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override public Object createFromParcel(Parcel source) {
        final BannerLayout.SavedState state = new BannerLayout.SavedState(source);
        state.position = source.readInt();
        return state;
    }
    @Override public Object[] newArray(int size) {
        return new BannerLayout.SavedState[size];
    }
}
