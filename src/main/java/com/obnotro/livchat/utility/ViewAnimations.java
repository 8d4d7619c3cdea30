/*
 * Static helpers that animate views in general and the call room page in particular. One group
 * starts its animation at once through the view's ViewPropertyAnimator or an AnimatorSet; those
 * that change visibility do it from listeners, setting VISIBLE when a fade-in starts and GONE or
 * the requested state when a fade-out ends. The other group builds and returns Animator objects
 * that the caller must start, and several of them attach ViewAnimatorUpdateListener to copy each
 * frame's value onto the view. Where a duration is fixed, it is 300 ms.
 */
package com.obnotro.livchat.utility;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.App;

import app.ui.cardswipe.MultiAnimatorUpdateListener;
import app.config.ConfigurationPreferences;
import app.databinding.CallRoomBinding;

/**
 * Holds only static members, so it is used through the class and cannot be instantiated directly.
 */
public abstract class ViewAnimations {

    public static final int DEFAULT = 0;

    static {
        // Instances are created when the class loads and are not kept
        new ArgbEvaluator();
        new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
        new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
        new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
        new AccelerateInterpolator();
        new DecelerateInterpolator();
        new LinearInterpolator();
    }

    /**
     * Animates View visibility (Fade In and Out)
     *
     * @param visibility Visibility set when the fade out ends
     * @param view       View to animate for
     * @param showFirst  true to fade in (made visible at start), false to fade out
     */
    public static void animateVisibility(int visibility, final View view, final boolean showFirst) {
        float fromAlpha = (showFirst) ? 0f : 1f;
        final float toAlpha = (showFirst) ? 1f : 0f;
        // Showing always targets VISIBLE, whatever visibility was passed. The early return skips a
        // call whose view already has both the target visibility and the final alpha, so repeating
        // the call does not restart the fade.
        visibility = (showFirst) ? View.VISIBLE : visibility;
        if (visibility == view.getVisibility() && view.getAlpha() == toAlpha) {
            return;
        }
        // Alpha jumps to the start value first, so every fade covers the full range:
        // animateHide(view, false) on a visible view at alpha 0.4 resets it to 1, fades it to 0,
        // and then the listener sets GONE. setListener replaces whatever listener the view's
        // ViewPropertyAnimator held.
        view.setAlpha(fromAlpha);
        view.animate()
                .alpha(toAlpha)
                .setListener(new VisibilityAnimatorListener(visibility, view, showFirst)).start();
    }

    /**
     * Fades an image view in or out; fading out always ends in {@link View#GONE}.
     */
    public static void animateImageVisibility(final ImageView view, final int visibility) {
        if (view.getVisibility() == visibility) return;
        if ((visibility == View.GONE) || (visibility == View.INVISIBLE)) {
            // A GONE request on an INVISIBLE view, or the reverse, passes the first check but
            // fails this one, so nothing animates and the visibility is left as it was.
            if ((view.getVisibility() != View.GONE) && (view.getVisibility() != View.INVISIBLE)) {
                view.animate()
                        .alpha(0f)
                        .setListener(new ImageFadeListener(view, 0))
                        .setDuration(300)
                        .start();
            }
        } else if (visibility == View.VISIBLE) {
            if (view.getVisibility() != View.VISIBLE) {
                // The image starts transparent, and ImageFadeListener mode 1 makes it VISIBLE when
                // the fade begins.
                view.setAlpha(0f);
                view.animate()
                        .alpha(1f)
                        .setListener(new ImageFadeListener(view, 1))
                        .setDuration(300)
                        .start();
            }
        }

    }

    /**
     * Fades the view in, or out to {@link View#GONE}.
     *
     * @param view Target view
     * @param show true, in otherwise out
     * @see #animateVisibility(int, View, boolean)
     */
    public static void animateHide(final View view, final boolean show) {
        animateVisibility(View.GONE, view, show);
    }

    /**
     * Returns an unstarted animator over the given alpha values; with a single value, it animates
     * from the view's current alpha to that value.
     */
    public static ObjectAnimator alphaAnimator(View view, int duration, Interpolator interpolator, float... alphas) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, alphas).setDuration(duration);
        objectAnimator.setInterpolator(interpolator);
        return objectAnimator;
    }

    public static ObjectAnimator scaleAnimator(View view, int duration, Interpolator interpolator, float... values) {
        // Both holders share the same values, so X and Y scale stay equal on every frame.
        PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, values);
        PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, values);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolderX, valuesHolderY);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * The set is returned unstarted, and all children begin together when the caller starts it.
     */
    public static AnimatorSet playTogether(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    public static ObjectAnimator shakeAnimator(TextView view) {
        PropertyValuesHolder sXAlpha;
        PropertyValuesHolder sYAlpha;
        PropertyValuesHolder rotate;
        // Over 300 ms the scale dips to 0.8 at a quarter, grows to 1.2 at half, holds until three
        // quarters and returns to 1; the animator is returned unstarted.
        Keyframe sXAlpha0 = Keyframe.ofFloat(0f, 1f);
        Keyframe sXAlpha1 = Keyframe.ofFloat(0.25f, 0.8f);
        Keyframe sXAlpha2 = Keyframe.ofFloat(0.5f, 1.2f);
        Keyframe sXAlpha3 = Keyframe.ofFloat(0.75f, 1.2f);
        Keyframe sXAlpha4 = Keyframe.ofFloat(1f, 1f);
        sXAlpha = PropertyValuesHolder.ofKeyframe(View.SCALE_X, sXAlpha0, sXAlpha1, sXAlpha2, sXAlpha3, sXAlpha4);

        Keyframe sYAlpha0 = Keyframe.ofFloat(0f, 1f);
        Keyframe sYAlpha1 = Keyframe.ofFloat(0.25f, 0.8f);
        Keyframe sYAlpha2 = Keyframe.ofFloat(0.5f, 1.2f);
        Keyframe sYAlpha3 = Keyframe.ofFloat(0.75f, 1.2f);
        Keyframe sYAlpha4 = Keyframe.ofFloat(1f, 1f);
        sYAlpha = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, sYAlpha0, sYAlpha1, sYAlpha2, sYAlpha3, sYAlpha4);

        // Rotation flips between -4 and +4 degrees every tenth of the run, which is 30 ms, and
        // ends at 0, giving nine swings.
        Keyframe roa0 = Keyframe.ofFloat(0f, 0f);
        Keyframe roa1 = Keyframe.ofFloat(0.1f, -4f);
        Keyframe roa2 = Keyframe.ofFloat(0.2f, 4f);
        Keyframe roa3 = Keyframe.ofFloat(0.3f, -4f);
        Keyframe roa4 = Keyframe.ofFloat(0.4f, 4f);
        Keyframe roa5 = Keyframe.ofFloat(0.5f, -4f);
        Keyframe roa6 = Keyframe.ofFloat(0.6f, 4f);
        Keyframe roa7 = Keyframe.ofFloat(0.7f, -4f);
        Keyframe roa8 = Keyframe.ofFloat(0.8f, 4f);
        Keyframe roa9 = Keyframe.ofFloat(0.9f, -4f);
        Keyframe roa10 = Keyframe.ofFloat(1f, 0f);
        rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, roa0, roa1, roa2, roa3, roa4, roa5, roa6, roa7, roa8, roa9, roa10);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, sXAlpha, sYAlpha, rotate);
        objectAnimator.setDuration(300);
        return objectAnimator;
    }

    public static ValueAnimator textViewAnimator(TextView view, AccelerateDecelerateInterpolator interpolator, float... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
        // Each frame goes to a MultiAnimatorUpdateListener built with the view and 6, and the
        // animator is returned unstarted.
        valueAnimator.addUpdateListener(new MultiAnimatorUpdateListener(view, 6));
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(300);
        return valueAnimator;
    }

    public static ValueAnimator fadeAlphaTo(View view, float to) {
        // Starts from the view's current alpha, so the distance covered varies while the duration
        // stays 300 ms; mode 1 of ViewAnimatorUpdateListener writes each value back as alpha.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getAlpha(), to);
        valueAnimator.addUpdateListener(new ViewAnimatorUpdateListener(1, view));
        valueAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                // VISIBLE is set at the start even when fading out, so a GONE view shows up during
                // the fade.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // A fade that ends fully transparent takes the view out of the layout.
                if (view.getAlpha() == 0f) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        // An end alpha such as 0.05 leaves the view VISIBLE, and so does a run cancelled before
        // alpha reaches 0, since onAnimationEnd also follows a cancel.
        valueAnimator.setDuration(300);
        return valueAnimator;
    }


    public static void slideViewsInOut(final boolean show, final View... views) {
        if (views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    // Hiding moves each view down by its own height plus
                    // DeviceUtils.dipToPixels(App.instance, 16): 120 + 32 = 152 px when that call
                    // returns 32. Showing moves it back to 0, and a view not yet laid out has
                    // height 0 and moves only by the margin.
                    int byHeight = 0;

                    if (!show) {
                        byHeight += view.getHeight();
                        byHeight += DeviceUtils.dipToPixels(App.instance, 16);
                    }
                    float targetPosY = byHeight;
                    float fromAlpha = show ? 0f : 1f;
                    float toAlpha = show ? 1f : 0f;
                    // A view already at its target translation is skipped entirely, so its alpha
                    // and visibility are left untouched as well.
                    if (view.getTranslationY() != targetPosY) {
                        view.setAlpha(fromAlpha);
                        view.animate().alpha(toAlpha).setDuration(300).start();

                        view.animate()
                                .translationY(targetPosY)
                                .setDuration(300)
                                .setListener(new android.animation.AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(android.animation.Animator animation) {
                                        // VISIBLE is set at the start so a GONE view can be seen
                                        // sliding in, while hidden views become GONE only at the
                                        // end, after the slide.
                                        if (show) {
                                            view.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onAnimationEnd(android.animation.Animator animation) {
                                        if (!show) {
                                            view.setVisibility(View.GONE);
                                        }
                                    }
                                })
                                .start();
                    }
                }
            }
        }
    }

    public static void translateViewsY(int by, View... views) {
        if (views.length > 0) {
            for (View view : views) {
                // Sets an absolute translationY rather than adding to the current one; every view
                // must be non-null, because none is checked here.
                view.animate()
                        .translationY(by)
                        .setDuration(300)
                        .start();
            }
        }
    }

    public static ValueAnimator translationYAnimator(int height, View view, boolean translateTo) {
        // translateTo true runs from 0 to height, and false runs from height back to 0.
        // ViewAnimatorUpdateListener mode 0 applies each value as translationY, and the animator
        // is returned unstarted.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(translateTo ? 0 : height, translateTo ? height : 0);
        valueAnimator.addUpdateListener(new ViewAnimatorUpdateListener(0, view));
        valueAnimator.setDuration(300);
        return valueAnimator;
    }

    public static TextView getGiftGuideTarget(CallRoomBinding page, boolean showList) {
        // With showList false, labelSix is always returned; with showList true, it is returned
        // only while the preference video_gift_guide_has_show reads false, and null otherwise.
        if (showList) {
            if (!ConfigurationPreferences.getInstance().readBoolean("video_gift_guide_has_show")) {
                return page.labelSix;
            }
        } else {
            return page.labelSix;
        }
        return null;
    }

    public static void slideBottomBars(CallRoomBinding page, boolean hidden) {
        PropertyValuesHolder translationYHolder;
        // hidden true moves the bars from 0 down to 180 dp, and false brings them up from 180 dp
        // to 0; at a display density of 2 that distance is 360 px.
        if (hidden) {
            // Hide
            translationYHolder = PropertyValuesHolder.ofFloat("translationY", 0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, App.instance.getResources().getDisplayMetrics()));
        } else {
            // Show
            translationYHolder = PropertyValuesHolder.ofFloat("translationY",
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, App.instance.getResources().getDisplayMetrics()), 0);
        }

        // The four bars move together, and no duration is set, so the animators' default applies.
        Animator animator = ViewAnimations.playTogether(
                ObjectAnimator.ofPropertyValuesHolder(page.frameExtra, translationYHolder),
                ObjectAnimator.ofPropertyValuesHolder(page.labelFive, translationYHolder),
                ObjectAnimator.ofPropertyValuesHolder(page.switchBox, translationYHolder),
                ObjectAnimator.ofPropertyValuesHolder(page.labelTwo, translationYHolder)
        );
        animator.start();
    }
}
