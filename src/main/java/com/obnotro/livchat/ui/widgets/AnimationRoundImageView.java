/*
 * A rounded image view whose changeVisibility fades alpha instead of switching visibility at once.
 * It never calls setVisibility itself; it hands the view and a flag, 0 for hide and 1 for show, to
 * a RoundImageAnimatorListener.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public class AnimationRoundImageView extends RoundedImageView {
    public AnimationRoundImageView(Context context) {
        super(context);
    }

    private Drawable[] drawableArray = new Drawable[2];

    public void changeVisibility(int visibility) {
        // Asking for the current state does nothing, so a repeated show does not restart the fade.
        if (getVisibility() == visibility) {
            return;
        }
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            animate()
                    .alpha(0f)
                    .setListener(new RoundImageAnimatorListener(this, 0))
                    .start();
        } else if (visibility == View.VISIBLE) {
            // Starts from fully transparent so the fade-in is visible even if alpha was left at 1.
            setAlpha(0f);
            animate()
                    .alpha(1f)
                    .setListener(new RoundImageAnimatorListener(this, 1))
                    .start();
        }
    }

    public AnimationRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
