/*
 * A Lottie animation view that fades in or out on visibility requests, handing the view and 0 for
 * hide or 1 for show to an AppearLottieAnimationListener. It never calls setVisibility itself.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class AppearLottieAnimationView extends LottieAnimationView {
    public AppearLottieAnimationView(Context context) {
        super(context);
    }

    public void changeVisibility(int visibility) {
        // Repeating a hide is a no-op. INVISIBLE to GONE still runs a fade-out.
        if (getVisibility() == visibility) {
            if (visibility == View.VISIBLE) {
                // Drops a fade-out that may still be running and fades back in from the current alpha.
                animate().setListener(null).cancel();
                // If alpha is already partway down, the new fade runs from that value to 1, not
                // from 0.
                animate()
                        .alpha(1f)
                        .setListener(new AppearLottieAnimationListener(this, 1))
                        .start();
            }
            return;
        }
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            animate()
                    .alpha(0f)
                    .setListener(new AppearLottieAnimationListener(this, 0))
                    .start();
        } else if (visibility == View.VISIBLE) {
            // Only reached from a hidden state, so resetting alpha to 0 makes the fade start from
            // transparent whatever alpha the hide left.
            setAlpha(0f);
            animate()
                    .alpha(1f)
                    .setListener(new AppearLottieAnimationListener(this, 1))
                    .start();
        }
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
