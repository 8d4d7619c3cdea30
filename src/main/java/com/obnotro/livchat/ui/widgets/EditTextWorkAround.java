/*
 * Edit text whose click and long-click entry points catch any Throwable thrown by the superclass
 * handling and report the event as consumed.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWorkAround extends AppCompatEditText {
    public EditTextWorkAround(@NonNull Context context) {
        super(context);
    }

    public EditTextWorkAround(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWorkAround(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        try {
            return super.performClick();
        } catch (Throwable t) {
            // Returning true tells the caller the click was handled even though the superclass
            // threw; the error itself is discarded.
            return true;
        }
    }

    @Override
    public boolean performLongClick() {
        try {
            return super.performLongClick();
        } catch (Throwable t) {
            return true;
        }
    }
}
