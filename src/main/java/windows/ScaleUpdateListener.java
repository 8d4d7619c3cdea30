/*
 * Applies each frame of a float ValueAnimator to the WindowsView as one scale on both axes, so the
 * windows grow or shrink evenly.
 */
package windows;

import android.animation.ValueAnimator;

import com.obnotro.livchat.module.show.view.WindowsView;

/**
 * Scales the show windows with the refresh animation's value.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WindowsView view;

    public ScaleUpdateListener(WindowsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast only works if the animator produces Float values, as an ofFloat animator does.
        float scale = (float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
