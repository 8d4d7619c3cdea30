/*
 * Forwards adapter change notifications to one target chosen by kind. Kind 0 has a CardSlidePanel
 * reorder its view stack, kind 1 has a TabLayout repopulate, kinds 2 and 4 rebuild page
 * indicators, and kind 3 has a DelegatingPagerAdapter rerun its own notification. Every other kind
 * sets the a flag on an r3 and renotifies it. On invalidation, kinds 1 and 3 act as on a change,
 * kind 5 clears the flag and invalidates, and the remaining kinds leave it to DataSetObserver.
 */
package app.ui.cardswipe;

import android.database.DataSetObserver;

import androidx.appcompat.widget.r3;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.CircleIndicatorEx;
import com.obnotro.livchat.ui.widgets.card.CardSlidePanel;
import com.obnotro.livchat.ui.widgets.rtlviewpager.DelegatingPagerAdapter;

import me.relex.circleindicator.CircleIndicator;

public final class DataSetChangeObserver extends DataSetObserver {
    public final Object target;
    public final int kind;

    public DataSetChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut that builds kind 3 around the given delegating adapter.
     */
    public DataSetChangeObserver(DelegatingPagerAdapter adapter) {
        this.kind = 3;
        this.target = adapter;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                ((CardSlidePanel) target).orderViewStack();
                break;
            case 1:
                ((TabLayout) target).populateFromPagerAdapter();
                break;
            case 2:
                super.onChanged();
                CircleIndicatorEx circleIndicatorEx = (CircleIndicatorEx) target;
                // Indicators are rebuilt only when a pager is attached and its adapter's count
                // differs from the number of indicator children; the pager must have an adapter at
                // that point or getCount throws.
                if (circleIndicatorEx.mViewpager != null) {
                    int newCount = circleIndicatorEx.mViewpager.getAdapter().getCount();
                    int indicatorCount = circleIndicatorEx.getChildCount();
                    if (newCount != indicatorCount) {
                        // The last position is kept only if it still fits the new count: with 5
                        // indicators, last position 4 and a new count of 3, it becomes -1; with
                        // last position 1 it becomes the pager's current item.
                        if (circleIndicatorEx.mLastPosition < newCount) {
                            circleIndicatorEx.mLastPosition = circleIndicatorEx.mViewpager.getCurrentItem();
                        } else {
                            circleIndicatorEx.mLastPosition = -1;
                        }

                        circleIndicatorEx.createIndicators();
                    }
                }
                break;
            case 3:
                DelegatingPagerAdapter delegatingPagerAdapter = (DelegatingPagerAdapter) target;
                // The null check matters only if kind 3 was built with a null target.
                if (delegatingPagerAdapter != null) {
                    delegatingPagerAdapter.superNotifyDataSetChanged();
                }
                break;
            case 4:
                super.onChanged();
                CircleIndicator circleIndicator = (CircleIndicator) target;
                // Same count check and rebuild as kind 2, applied to a CircleIndicator.
                if (circleIndicator.mViewpager != null) {
                    int newCount = circleIndicator.mViewpager.getAdapter().getCount();
                    int indicatorCount = circleIndicator.getChildCount();
                    if (newCount != indicatorCount) {
                        if (circleIndicator.mLastPosition < newCount) {
                            circleIndicator.mLastPosition = circleIndicator.mViewpager.getCurrentItem();
                        } else {
                            circleIndicator.mLastPosition = -1;
                        }

                        circleIndicator.createIndicators();
                    }
                }
                break;
            default:
                // Every kind not matched above, including 5, lands here; the a flag is set true
                // before notifying, the opposite of what onInvalidated does for kind 5.
                r3 r3Adapter = (r3) target;
                r3Adapter.a = true;
                r3Adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onInvalidated() {
        switch (kind) {
            case 1:
                ((TabLayout) target).populateFromPagerAdapter();
                break;
            case 3:
                // Invalidation is treated as a change and goes through the same
                // superNotifyDataSetChanged path.
                onChanged();
                break;
            case 5:
                r3 r3Adapter = (r3) target;
                r3Adapter.a = false;
                r3Adapter.notifyDataSetInvalidated();
                break;
            default:
                // Kinds 0, 2, 4 and any others without a case here defer to the base class.
                super.onInvalidated();
        }
    }
}
