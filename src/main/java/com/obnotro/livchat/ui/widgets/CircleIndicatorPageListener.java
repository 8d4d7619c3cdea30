/*
 * Moves the selected highlight of a CircleIndicatorEx when its ViewPager changes page. The
 * previous dot gets the unselected background and the in animator, and the new dot gets the
 * selected background and the out animator. mLastPosition records which dot to reset next time.
 * Scroll and scroll-state events are ignored.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Listener for ViewPager Page change:
public class CircleIndicatorPageListener implements ViewPager.OnPageChangeListener {
    private final CircleIndicatorEx indicator;

    public CircleIndicatorPageListener(CircleIndicatorEx indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Nothing changes when the pager has no adapter, has an empty adapter, or when there are
        // no indicator dots.
        if ((indicator.mViewpager != null && (indicator.mViewpager.getAdapter() == null || (indicator.mViewpager.getAdapter().getCount() <= 0)))
                || indicator.mIndicatorSize == 0) {
            return;
        }
        // A running animator is ended and then cancelled, so its current target jumps to the final
        // state before the animator is pointed at another dot.
        if (indicator.mAnimatorIn.isRunning()) {
            indicator.mAnimatorIn.end();
            indicator.mAnimatorIn.cancel();
        }
        if (indicator.mAnimatorOut.isRunning()) {
            indicator.mAnimatorOut.end();
            indicator.mAnimatorOut.cancel();
        }
        // A negative mLastPosition means no dot has been selected yet, so no dot needs resetting.
        if (indicator.mLastPosition >= 0) {
            View currentIndicator = indicator.getChildAt(indicator.mLastPosition);

            // getChildAt returns null for an index outside the children, and then that dot is
            // skipped.
            if (currentIndicator != null) {
                currentIndicator.setBackgroundResource(indicator.mIndicatorUnselectedBackgroundResId);
                indicator.mAnimatorIn.setTarget(currentIndicator);
                indicator.mAnimatorIn.start();
            }
        }
        View selectedIndicator = indicator.getChildAt(position);

        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(indicator.mIndicatorBackgroundResId);
            indicator.mAnimatorOut.setTarget(selectedIndicator);
            indicator.mAnimatorOut.start();
        }
        // The position is stored even when no dot exists there, so the next selection tries to
        // reset that index.
        indicator.mLastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }
}
