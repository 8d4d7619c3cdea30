/*
 * An ImageView that fades between visible and hidden through AppearImageViewListener, with a
 * caller-chosen duration and delay for fade-outs. setProgress maps a signed progress value to
 * alpha.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AppearImageView extends ImageView {
    public AppearImageView(Context context) {
        super(context);
    }

    public void changeVisibility(int visibility, int duration, int delay) {
        if (getVisibility() == visibility) {
            // A repeated show cancels any running fade with its listener detached and snaps
            // straight to full alpha.
            if (visibility == View.VISIBLE) {
                animate().setListener(null).cancel();
                setAlpha(1f);
            }
            return;
        }
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (getVisibility() != View.GONE && getVisibility() != View.INVISIBLE) {
                animate()
                        .alpha(0f)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .setListener(new AppearImageViewListener(this, 0))
                        .start();
            }
        } else if (visibility == View.VISIBLE) {
            if (getVisibility() != View.VISIBLE) {
                setAlpha(0f);
                // The show fade sets no duration or delay, so it reuses whatever the view's shared
                // ViewPropertyAnimator last had, such as a delay from an earlier hide.
                animate()
                        .alpha(1f)
                        .setListener(new AppearImageViewListener(this, 1))
                        .start();
            }
        }

    }
    public void changeVisibility(int visibility) {
        // Defaults to a 500 ms fade-out with no delay.
        changeVisibility(visibility, 500, 0);
    }
    public void setProgress(float progress) {
        // Progress 0 gives full alpha, both 0.25 and -0.25 give 0.75, and 1 or -1 gives 0.
        setAlpha(1 - Math.abs(progress));
    }
    public AppearImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
