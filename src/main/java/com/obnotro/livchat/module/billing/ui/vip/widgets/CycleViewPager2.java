/*
 * Wraps a ViewPager2 in a FrameLayout and passes orientation, offscreen limit, adapter and current
 * item straight through to it. Once the adapter holds more than one item, the first and last raw
 * positions are treated as end copies, and raw positions are turned into real page numbers for the
 * dots indicator. Auto-turning depends on two flags: canAutoTurning stays false until
 * setAutoTurning is called, and isTurning keeps more than one runnable from being pending at once.
 * Attaching and touch-up restart turning, while detaching and touch-down stop it. Saved state
 * keeps the raw position, so a restored pager lands on the same copy or real page.
 */
package com.obnotro.livchat.module.billing.ui.vip.widgets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obnotro.livchat.module.billing.ui.vip.widgets.indicator.DotsIndicator;

/**
 * A ViewPager2 that cycles: its adapter holds a copy of the last page first and of the first page
 * last, and CyclePageChangeCallback jumps from a copy to the real page. It can turn pages on its own,
 * pausing while touched, and shows a dots indicator of the real pages.
 */
public class CycleViewPager2 extends FrameLayout {
    public final ViewPager2 viewPager2;
    public DotsIndicator mIndicator;
    public boolean canAutoTurning;
    public boolean isTurning;
    public long autoTurningTime;
    public final AutoTurningRunnable mAutoTurningRunnable;

    public CycleViewPager2(Context context) {
        this(context, null);
    }

    public CycleViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new CyclePageChangeCallback(this));
        mAutoTurningRunnable = new AutoTurningRunnable(this);
    }

    public void setOrientation(int orientation) {
        viewPager2.setOrientation(orientation);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
    }

    /** Starts on the first real page. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager2.setAdapter(adapter);
        if (adapter != null && adapter.getItemCount() > 1) {
            // Jumping without smooth scroll skips raw position 0, which is the copy of the last
            // page, so the first real page shows with no animation.
            viewPager2.setCurrentItem(1, false);
        }
        if (mIndicator != null) {
            // The indicator is given the real count, so the two copies never get dots.
            mIndicator.setPageCount(getRealItemCount(), getRealCurrentItem());
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return viewPager2.getAdapter();
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager2.setCurrentItem(item, smoothScroll);
    }

    private int getRealItemCount() {
        RecyclerView.Adapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Zero or one item means there are no copies, so nothing is subtracted. Five items give
        // three real pages.
        return count > 1 ? count - 2 : count;
    }

    /** The page shown, counted without the end copies: the first copy is the last page. */
    public int getRealCurrentItem() {
        int real = getRealItemCount();
        int current = getCurrentItem();
        // With at most one item there are no copies, so the raw position is already the real one.
        if (getAdapter() == null || getAdapter().getItemCount() <= 1) {
            return current;
        }
        // Example with five items (three real pages): raw 0 gives 2, raw 1..3 give 0..2, and raw 4
        // wraps to 0.
        int position = current - 1;
        if (position < 0) {
            return real - 1;
        }
        return position >= real ? 0 : position;
    }

    public void setIndicator(DotsIndicator indicator) {
        // The old indicator is removed first, so at most one indicator is ever a child of the
        // frame.
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = indicator;
        if (indicator != null) {
            // The indicator's own layout params decide where it sits over the pager.
            addView(indicator, indicator.getInflateLayoutParams());
            indicator.setPageCount(getRealItemCount(), getRealCurrentItem());
        }
    }

    /** Turns to the next page every intervalMillis while shown. */
    public void setAutoTurning(long intervalMillis) {
        canAutoTurning = true;
        autoTurningTime = intervalMillis;
        startAutoTurning();
    }

    public void startAutoTurning() {
        // Nothing is posted before setAutoTurning, while a tick is already pending, or when the
        // interval is zero or negative.
        if (canAutoTurning && !isTurning && autoTurningTime > 0) {
            isTurning = true;
            postDelayed(mAutoTurningRunnable, autoTurningTime);
        }
    }

    public void stopAutoTurning() {
        isTurning = false;
        // Only isTurning is cleared and canAutoTurning stays set, so a later touch-up or attach
        // resumes turning.
        removeCallbacks(mAutoTurningRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A press pauses turning, and lifting or cancelling resumes it. The event still reaches
        // the pager either way.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turning stops before detaching, so no tick stays queued for a view that is off screen.
        stopAutoTurning();
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // This is the raw adapter position, copies included.
        state.currentItem = getCurrentItem();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Restoring happens without animation, so no scroll or page-change work runs for the jump.
        setCurrentItem(saved.currentItem, false);
    }

    /** The page shown, kept across recreation. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public int currentItem;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /** Below API 24 the creator reads currentItem after this. */
        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            // The int is read after the super state, matching the order writeToParcel writes it.
            currentItem = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentItem);
        }
    }
}
