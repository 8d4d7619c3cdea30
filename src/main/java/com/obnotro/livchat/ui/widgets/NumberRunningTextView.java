/*
 * Animates a text view over one second from the last number it showed to a new one, interpolating
 * BigDecimal values so that large or decimal numbers keep their precision. lastContent links the
 * calls: it holds the last number shown, and both non-numeric text and release clear it, so the
 * next run starts from zero.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text that runs up to a number (the match count): each frame AnimationUpdateDispatcher (type 4)
 * formats the animated value with formatter.
 */
public class NumberRunningTextView extends AppCompatTextView {
    /**
     * Pattern "0" prints no fraction digits, so a decimal target is shown rounded to a whole
     * number.
     */
    public final DecimalFormat formatter = new DecimalFormat("0");
    public boolean useCommaFormat;
    private ValueAnimator animator;
    private String lastContent;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        setContent(content, true);
    }

    /** Runs from the last number shown up to content; without animation, or for a non-number, shows it at once. */
    public void setContent(String content, boolean animate) {
        // Cancels any running count first so that two animators never write to the text at once.
        stopAnim();
        BigDecimal target;
        try {
            target = new BigDecimal(content);
        } catch (NumberFormatException e) {
            setText(content);
            lastContent = null;
            return;
        }
        BigDecimal start = BigDecimal.ZERO;
        if (lastContent != null) {
            start = new BigDecimal(lastContent);
        }
        lastContent = content;
        if (!animate || start.compareTo(target) == 0) {
            setText(formatter.format(target));
            return;
        }
        // This is linear interpolation: from 120 to 150, fraction 0.5 gives 120 + 30 × 0.5 = 135.
        animator = ValueAnimator.ofObject((fraction, from, to) -> ((BigDecimal) from).add(
                ((BigDecimal) to).subtract((BigDecimal) from).multiply(new BigDecimal(fraction))), start, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new AnimationUpdateDispatcher(4, this));
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void release() {
        stopAnim();
        lastContent = null;
    }
}
