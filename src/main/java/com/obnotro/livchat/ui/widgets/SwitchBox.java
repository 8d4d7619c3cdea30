/*
 * Switch whose state can be set without the thumb sliding, and whose saved state carries two text
 * labels written after the base state.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the call screen (the blur switch).
 */
public class SwitchBox extends SwitchCompat {
    public SwitchBox(Context context) {
        super(context);
    }

    public SwitchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the state without the thumb animation. */
    public void setCheckedImmediately(boolean checked) {
        // Holds the current show-text setting, which is put back unchanged after the state switch.
        boolean animate = getShowText();
        setChecked(checked);
        // Snaps the thumb and track drawables straight to the new state so no transition plays.
        jumpDrawablesToCurrentState();
        setShowText(animate);
    }

    /** Saved state with the two labels; SwitchBoxSavedStateCreator reads them back. */
    public static class SavedState extends View.BaseSavedState {
        /**
         * The creator has to read the labels in the order writeToParcel writes them: base state,
         * then firstText, then secondText.
         */
        public static final Parcelable.Creator CREATOR = new SwitchBoxSavedStateCreator();
        public CharSequence firstText;
        public CharSequence secondText;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            TextUtils.writeToParcel(firstText, out, flags);
            TextUtils.writeToParcel(secondText, out, flags);
        }
    }
}
