/*
 * Treats a scroll as a real drag only once its step exceeds the owning panel's touch slop; kind 0
 * reads the slop from a CardSlidePanel and any other kind from a CardPanelLayout.
 */
package app.ui.cardswipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.obnotro.livchat.ui.widgets.card.CardSlidePanel;
import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;

public final class CardScrollListener extends GestureDetector.SimpleOnGestureListener {
    public final ViewGroup group;
    public final int kind;

    public CardScrollListener(ViewGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent,
                            float distanceX, float distanceY) {
        switch (kind) {
            case 0:
                int touchSlop = ((CardSlidePanel) group).mTouchSlop;
                float abs1 = Math.abs(distanceY);
                float abs2 = Math.abs(distanceX);
                // The step is |dx| + |dy| since the previous onScroll, not the straight-line
                // distance: with slop 8, dx 5 and dy 4 sum to 9, which returns true.
                return abs1 + abs2 > touchSlop;
            default:
                touchSlop = ((CardPanelLayout) group).mTouchSlop;
                abs1 = Math.abs(distanceY);
                abs2 = Math.abs(distanceX);
                return abs1 + abs2 > touchSlop;
        }
    }
}
