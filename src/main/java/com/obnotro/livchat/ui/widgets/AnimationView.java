/*
 * A plain View that fades alpha to 0 to hide and from 0 to 1 to show, passing 0 or 1 to an
 * AnimationViewListener.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AnimationView extends View {
    public AnimationView(Context context) {
        super(context);
    }

    public void changeVisibility(int visibility) {
        // There is no check against the current visibility, so every call starts a new fade;
        // showing a view that is already visible drops it to alpha 0 and fades it back in.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            animate()
                    .alpha(0f)
                    .setListener(new AnimationViewListener(this, 0))
                    .start();
        } else if (visibility == View.VISIBLE) {
            setAlpha(0f);
            animate()
                    .alpha(1f)
                    .setListener(new AnimationViewListener(this, 1))
                    .start();
        }
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
