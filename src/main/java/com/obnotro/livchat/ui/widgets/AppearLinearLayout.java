package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AppearLinearLayout extends LinearLayout {
    public AppearLinearLayout(Context context) {
        super(context);
    }

    /**
     * Has no top-level equality check, but the inner checks skip repeated hides. A show while
     * visible replaces any running fade with a fade-in from the current alpha. Switching between
     * INVISIBLE and GONE does nothing.
     */
    public void changeVisibility(int visibility) {
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (getVisibility() != View.GONE && getVisibility() != View.INVISIBLE) {
                animate()
                        .alpha(0f)
                        .setListener(new AppearLinearLayoutListener(this, 0))
                        .start();
            }
        } else if (visibility == View.VISIBLE) {
            if (getVisibility() != View.VISIBLE) {
                // Starts the fade-in from 0 whatever the alpha was before.
                setAlpha(0f);
                animate()
                        .alpha(1f)
                        .setListener(new AppearLinearLayoutListener(this, 1))
                        .start();
            } else {
                animate().setListener(null);
                animate().cancel();
                animate()
                        .alpha(1f)
                        .setListener(new AppearLinearLayoutListener(this, 1))
                        .start();
            }
        }

    }

    public AppearLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
