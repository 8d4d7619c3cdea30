/*
 * Two full-size ImageViews: the icon, and a mask above it that is visible only while liked.
 * setLiked changes the image and mask visibility without animation. A tap flips the state through
 * setLiked and, only when the new state is liked, scales both views from 0.2 to 1 over 300 ms.
 */
package com.obnotro.livchat.ui.widgets.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Heart button that toggles between liked and not liked on a tap; the icon pops when it becomes
 * liked and the mask over it follows the icon's scale.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    public final ImageView icon;
    public final ImageView iconMask;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = new ImageView(context);
        iconMask = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The mask is added second so it draws over the icon.
        addView(iconMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        // Sets the unliked image and hides the mask before any tap.
        setLiked(false);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        // Uses the platform's star drawables for the two states.
        icon.setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        iconMask.setVisibility(liked ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A disabled button ignores taps; state and images stay as they are.
        if (!isEnabled()) {
            return;
        }
        setLiked(!liked);
        if (liked) {
            AnimatorSet pop = new AnimatorSet();
            pop.playTogether(ObjectAnimator.ofFloat(icon, "scaleX", 0.2f, 1f), ObjectAnimator.ofFloat(icon, "scaleY", 0.2f, 1f),
                    ObjectAnimator.ofFloat(iconMask, "scaleX", 0.2f, 1f), ObjectAnimator.ofFloat(iconMask, "scaleY", 0.2f, 1f));
            pop.setDuration(300);
            pop.start();
        }
        // Copies the icon's scale onto the mask once after the tap; during the pop the mask is
        // scaled by its own animators.
        iconMask.setScaleX(icon.getScaleX());
        iconMask.setScaleY(icon.getScaleY());
    }
}
