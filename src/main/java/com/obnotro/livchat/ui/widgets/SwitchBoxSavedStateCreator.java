/*
 * Parcelable creator for SwitchBox.SavedState. It rebuilds the state from a parcel, then reads two
 * CharSequences for the first and second texts.
 */
package com.obnotro.livchat.ui.widgets;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * class SwitchBoxSavedStateCreator
 */

public final class SwitchBoxSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        SwitchBox.SavedState savedState = new SwitchBox.SavedState(parcel);
        Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
        // The texts are read after whatever the SavedState constructor consumes, first then
        // second, so they must have been written in that order.
        savedState.firstText = creator.createFromParcel(parcel);
        savedState.secondText = creator.createFromParcel(parcel);
        return savedState;
    }

    @Override
    public final Object[] newArray(int i) {
        // Makes a typed SavedState array of the requested length.
        return new SwitchBox.SavedState[i];
    }
}
