/*
 * Animates text size changes: setTextSize tweens from the current pixel size to the new one over
 * 200 ms, and prevAnim holds the last animation so that a newer size change or detaching from the
 * window cancels it.
 */
package com.obnotro.livchat.utility.customtab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView
{
    protected Animator prevAnim;

    public CustomTextView (Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    public CustomTextView (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow () {
        super.onDetachedFromWindow ();
        if (prevAnim != null) {
            prevAnim.cancel ();
        }
    }

    @Override
    public void setTextSize (int unit, float size) {
        if (prevAnim != null && prevAnim.isRunning ()) {
            prevAnim.cancel ();
        }

        // For example, 16 sp at a scaled density of 2 is 32 px.
        float px = TypedValue.applyDimension (unit, size, getResources ().getDisplayMetrics ());
        if (getTextSize () == px) {
            return;
        }

        // Animated values are scaled by 100 for a smoother interpolation
        ValueAnimator a = ValueAnimator.ofFloat (getTextSize () * 100, px * 100);
        a.addUpdateListener (animation ->
        {
            // From 16 px to 32 px the animated values run from 1600 to 3200, and a value of 2400
            // sets 24 px.
            float value = (float) animation.getAnimatedValue () / 100f;
            // Setting pixels on super applies each frame without re-entering this override.
            CustomTextView.super.setTextSize (TypedValue.COMPLEX_UNIT_PX, value);
        });
        AnimatorSet s = new AnimatorSet ();
        s.playTogether (a);
        s.setDuration (200);
        s.start ();

        prevAnim = s;
    }
}
