/*
 * A FrameLayout that fades in or out in place of instant visibility changes, passing 0 or 1 to an
 * AppearFrameLayoutListener without calling setVisibility itself.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AppearFrameLayout extends FrameLayout {
    public AppearFrameLayout(Context context) {
        super(context);
    }

    public void changeVisibility(int visibility) {
        // A repeated hide ends here without any work, while a repeated show fades back to full
        // alpha.
        if (getVisibility() == visibility) {
            if (visibility == View.VISIBLE) {
                // Drops a fade-out that may still be running and fades back in from the current alpha.
                animate().setListener(null).cancel();
                animate()
                        .alpha(1f)
                        .setListener(new AppearFrameLayoutListener(this, 1))
                        .start();
            }
            return;
        }
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            // This inner check turns a switch between INVISIBLE and GONE into a no-op, so the view
            // keeps its current hidden kind.
            if (getVisibility() != View.GONE && getVisibility() != View.INVISIBLE) {
                animate()
                        .alpha(0f)
                        .setListener(new AppearFrameLayoutListener(this, 0))
                        .start();
            }
        } else if (visibility == View.VISIBLE) {
            if (getVisibility() != View.VISIBLE) {
                // Resets to transparent so every fade-in from a hidden state starts at alpha 0.
                setAlpha(0f);
                animate()
                        .alpha(1f)
                        .setListener(new AppearFrameLayoutListener(this, 1))
                        .start();
            }
        }

    }

    public AppearFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
