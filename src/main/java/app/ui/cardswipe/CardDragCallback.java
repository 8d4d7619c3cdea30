/*
 * Routes drag-helper callbacks to one of three owners chosen by kind: kind 0 drives a
 * CardSlidePanel, kind 1 a BottomSheetBehavior, and any other kind a CardPanelLayout. Each
 * override switches on kind and casts target, so target must have the type its kind expects or the
 * cast throws. A drag passes through tryCaptureView to decide whether the touched view may be
 * grabbed. It then calls the clamp methods and onViewPositionChanged on each move, and
 * onViewReleased once, where the owner animates the view or settles it into a state.
 */
package app.ui.cardswipe;

import android.view.View;

import app.jalrito.MatchAdapter;
import app.jalrito.MatchCardCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obnotro.livchat.ui.widgets.card.CardItemView;
import com.obnotro.livchat.ui.widgets.card.CardSlidePanel;
import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;
import com.obnotro.livchat.ui.widgets.newcard.CardView;

import drag.DragCallback;

import java.lang.ref.Reference;

public final class CardDragCallback extends DragCallback {
    /**
     * Owner that receives every callback; its runtime type must match kind.
     */
    public final Object target;
    public final int kind;

    public CardDragCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int clampHorizontal(int left, View child) {
        // Kind 1 pins the child at its current left so it moves only vertically; every other kind
        // accepts the proposed left unchanged.
        switch (kind) {
            case 0:
                return left;
            case 1:
                return child.getLeft();
            default:
                return left;
        }
    }

    @Override
    public int clampVertical(View child, int top) {
        switch (kind) {
            case 0:
                return top;
            case 1:
                BottomSheetBehavior<?> current = (BottomSheetBehavior<?>) target;
                // Passes the proposed top, y(), and R when G is set or E otherwise into d_2.f; the
                // same G ? R : E choice is reported as the vertical range below.
                return com.bumptech.glide.d_2.f(top, current.y(), current.G ? current.R : current.E);
            default:
                return super.clampVertical(child, top);
        }

    }

    @Override
    public int getHorizontalDragRange(View child) {
        // Kinds 0 and 2 report a fixed horizontal range of 256; kind 1 and any other kind defer to
        // the base class.
        switch (kind) {
            case 0:
                return 256;
            case 2:
                return 256;
            default:
                return super.getHorizontalDragRange(child);
        }
    }

    @Override
    public int getVerticalDragRange() {
        switch (kind) {
            case 1:
                BottomSheetBehavior<?> current = (BottomSheetBehavior<?>) target;
                return current.G ? current.R : current.E;
            default:
                return super.getVerticalDragRange();
        }
    }

    @Override
    public void onDragStateChanged(int state) {
        switch (kind) {
            case 1:
                if (state == 1) {
                    BottomSheetBehavior<?> current = (BottomSheetBehavior<?>) target;
                    if (current.I) {
                        current.D(1);
                    }
                }
                break;
        }
    }

    @Override
    public final void onViewPositionChanged(int left, View changed, int top) {
        // Each move is forwarded: kind 0 and the default kind pass the moved card to their panel's
        // onViewPosChanged, while kind 1 passes only the new top to u.
        switch (kind) {
            case 0:
                CardSlidePanel cardSlidePanel = (CardSlidePanel) target;
                cardSlidePanel.onViewPosChanged((CardItemView) changed);
                break;
            case 1:
                ((BottomSheetBehavior<?>) target).u(top);
                break;
            default:
                ((CardPanelLayout) target).onViewPosChanged((CardView) changed);
                break;
        }

    }

    @Override
    public final void onViewReleased(float v, float v1, View view) {
        // v and v1 are the release velocities on x and y; the card kinds truncate them to int and
        // hand them to their panel's animToSide along with the released card.
        switch (kind) {
            case 0:
                ((CardSlidePanel) target).animToSide((CardItemView) view, (int) v, (int) v1);
                break;
            case 1: {
                // pick the state the sheet settles into after the drag is released
                int targetState = 6;
                BottomSheetBehavior<?> current = (BottomSheetBehavior<?>) target;
                // An upward fling (v1 < 0) goes to the last branches: state 3 when b is set or
                // when the top is <= C, otherwise the default 6.
                if (!(v1 < 0.0F)) {
                    // With G set and E(view, v1) true, a mostly vertical fling faster than 500
                    // gives 5. Otherwise the top is compared with the midpoint of y() and R: past
                    // it gives 5, and at or before it gives 3 only if b is set or the top is
                    // nearer y() than C, else 6.
                    if (current.G && current.E(view, v1)) {
                        if (!(Math.abs(v) < Math.abs(v1)) || !(v1 > 500.0F)) {
                            int currentTop = view.getTop();
                            int hiddenOffset = current.R;
                            if (currentTop <= (current.y() + hiddenOffset) / 2) {
                                if (current.b || Math.abs(view.getTop() - current.y()) < Math.abs(view.getTop() - current.C)) {
                                    targetState = 3;
                                }
                            } else {
                                targetState = 5;
                            }
                        } else {
                            targetState = 5;
                        }
                    } else if (v1 != 0.0F && !(Math.abs(v) > Math.abs(v1))) {
                        int currentTop = view.getTop();
                        if (current.b || Math.abs(currentTop - current.C) >= Math.abs(currentTop - current.E)) {
                            targetState = 4;
                        }
                    } else {
                        // No usable fling, so the nearest resting top wins. Example with b clear,
                        // C = 400, E = 1000: top 300 is above C and 300 < |300 - 1000| = 700,
                        // giving 3; top 800 has |800 - 400| = 400 >= |800 - 1000| = 200, giving 4.
                        int curTop = view.getTop();
                        // With b set only B and E compete; the nearer wins, and a tie goes to 4.
                        if (current.b) {
                            if (Math.abs(curTop - current.B) < Math.abs(curTop - current.E)) {
                                targetState = 3;
                            } else {
                                targetState = 4;
                            }
                        } else {
                            int peekHeight = current.C;
                            if (curTop < peekHeight) {
                                // Here the top's own value, its distance from 0, is weighed
                                // against its distance to E.
                                if (curTop < Math.abs(curTop - current.E)) {
                                    targetState = 3;
                                }
                            } else if (Math.abs(curTop - peekHeight) >= Math.abs(curTop - current.E)) {
                                targetState = 4;
                            }
                        }
                    }
                } else if (!current.b) {
                    int currentTop = view.getTop();
                    System.currentTimeMillis();
                    if (currentTop <= current.C) {
                        targetState = 3;
                    }
                } else {
                    targetState = 3;
                }
                // Whatever state was chosen, including the default 6, is handed to F with the view
                // and true.
                current.F(targetState, view, true);
                break;
            }
            default:
                ((CardPanelLayout) target).animToSide((CardView) view, (int) v, (int) v1);
                break;
        }

    }

    @Override
    public final boolean tryCaptureView(int pointerId, View view) {
        switch (kind) {
            // Kind 0 never captures: it calls access$300 on the panel and refuses every view.
            case 0:
                CardSlidePanel cardSlidePanel = (CardSlidePanel) target;
                CardSlidePanel.access$300(cardSlidePanel);
                return false;
            case 1:
                BottomSheetBehavior<?> current = (BottomSheetBehavior<?>) target;
                // Kind 1 refuses while J is 1 or Y is set.
                if (current.J == 1 || current.Y) {
                    return false;
                }
                // When J is 3 and this is pointer W, the drag is refused if the view held in T can
                // still scroll toward its top, leaving the gesture to that view.
                if (current.J == 3 && current.W == pointerId) {
                    Reference<?> scrollingChild = current.T;
                    View scrollingView = scrollingChild == null ? null : (View) scrollingChild.get();
                    if (scrollingView != null && scrollingView.canScrollVertically(-1))
                        return false;
                }
                System.currentTimeMillis();
                // Otherwise only the exact view held in S is captured; a null reference or any
                // other view is refused.
                return current.S != null && current.S.get() == view;
            default:
                CardPanelLayout cardPanelLayout = (CardPanelLayout) target;
                // The default kind refuses when there is no adapter, the MatchAdapter has no
                // items, the view is not VISIBLE or btnLock is set; adapter must be a MatchAdapter
                // or the cast throws.
                if (cardPanelLayout.adapter == null || ((MatchAdapter) cardPanelLayout.adapter).items.size() == 0 || view.getVisibility() != View.VISIBLE || cardPanelLayout.btnLock) {
                    return false;
                }
                // A set listener must be a MatchCardCallback whose fragment's U() is non-null, or
                // the drag is refused.
                if (cardPanelLayout.cardSwitchListener != null && ((MatchCardCallback) cardPanelLayout.cardSwitchListener).fragment.U() == null) {
                    return false;
                }
                // Any view after index 0 in viewList is refused; index 0, and a view absent from
                // the list (-1), go on.
                if (cardPanelLayout.viewList.indexOf(view) > 0) {
                    return false;
                } else {
                    CardView cardItemView = (CardView) view;
                    cardItemView.onStartDragging();
                    if (cardPanelLayout.draggableArea == null) {
                        cardPanelLayout.adapter.getClass();
                        cardPanelLayout.draggableArea = null;
                    }
                    // If a draggable area is set, the recorded down point must lie inside it; with
                    // no area any point passes.
                    if (cardPanelLayout.draggableArea != null && !cardPanelLayout.draggableArea.contains(cardPanelLayout.downPoint.x, cardPanelLayout.downPoint.y)) {
                        return false;
                    } else {
                        // On capture the parent is told to stop intercepting, so it cannot take
                        // over the rest of this drag.
                        cardPanelLayout.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
        }

    }
}
