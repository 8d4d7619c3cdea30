/*
 * Shows a clear icon in the end compound slot only while the field holds text, and empties the
 * field when a tap is released over that icon. The field is its own text watcher: afterTextChanged
 * refreshes the icon, so the setText("") from a tap also removes it.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform edit text look. The icon is set once here so
        // that preset text shows it.
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(this);
        updateClearIcon();
    }

    private Drawable clearIcon() {
        // Index 2 of the relative drawables is the end slot, whatever the layout direction.
        return getCompoundDrawablesRelative()[2];
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable icon = length() > 0 ? getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = clearIcon();
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit zone is the icon's intrinsic width inside the end padding. With width 400,
            // end padding 16 and a 48-wide icon, any x above 336 is a hit; in RTL the zone is
            // measured from the start edge instead.
            boolean onIcon = rtl ? x < getPaddingStart() + icon.getIntrinsicWidth()
                    : x > getWidth() - getPaddingEnd() - icon.getIntrinsicWidth();
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
