/*
 * The same four card views are built once from item_match_card and reused for any adapter;
 * viewList holds them top first, while the child order is the reverse. A ViewDragHelper lets the
 * top card follow the finger; on release animToSide either sends it off-screen through animateOut
 * or animates it back, and swipeOut runs the same exit from code. animateOut marks the top card as
 * swiped, and orderViewStack acts only on that mark: it moves the card to the bottom, advances
 * isShowing and binds the next item. A CardDataObserver registered in setAdapter and removed in
 * release follows adapter changes.
 */
package com.obnotro.livchat.ui.widgets.newcard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.obnotro.livchat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.card.stack.CardAnimEndListener;
import app.card.stack.CardAnimUpdateListener;
import app.card.stack.CardDataObserver;
import app.card.stack.CardStackAdapter;
import app.card.stack.CardStackListener;

/**
 * Stack of four match cards over the adapter's items. The top card (viewList 0) can be dragged;
 * released far enough, or swiped out by code, it leaves to the right (like, 1) or the left (pass,
 * 0), and goes to the bottom of the stack with the next item bound to it.
 */
public class CardPanelLayout extends FrameLayout {
    public static final int VIEW_COUNT = 4;

    public final ArrayList<View> viewList = new ArrayList<>();
    /**
     * True while isShowing points at an existing adapter item; orderViewStack updates it after
     * each rotation.
     */
    public final AtomicBoolean hasCard = new AtomicBoolean(false);
    public final Point downPoint = new Point();
    public CardStackAdapter adapter;
    public Object cardSwitchListener;
    public WeakReference savedFirstItemData;
    /**
     * Adapter index of the item on the top card; orderViewStack increments it once per rotation.
     */
    public int isShowing;
    /**
     * When set, the top card cannot be dragged and swipeOut does nothing.
     */
    public boolean animatorLock;
    /**
     * Set by swipeOut and lockSwipe; while set, the top card cannot be captured for a drag.
     */
    public boolean btnLock;
    public int mTouchSlop;
    public Rect draggableArea;
    /**
     * Set by animateOut; orderViewStack acts only while it is set and clears it, so one exit
     * causes one rotation.
     */
    private boolean topSwiped;
    private CardDataObserver dataObserver;
    private final ViewDragHelper dragHelper;

    public CardPanelLayout(Context context) {
        this(context, null);
    }

    public CardPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            // A drag starts only on the top, visible card, with an adapter set and neither lock
            // on; the parent is told not to intercept so it cannot take over the gesture mid-drag.
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                if (adapter == null || btnLock || animatorLock || viewList.indexOf(child) != 0
                        || child.getVisibility() != VISIBLE) {
                    return false;
                }
                ((CardView) child).onStartDragging();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Both axes pass through unclamped, so the card follows the finger in any
                // direction.
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return top;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A nonzero horizontal range lets the helper start a drag from sideways movement
                // past the touch slop; the vertical range stays at its default of 0.
                return 256;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changed, int left, int top, int dx, int dy) {
                // Each move rescales the card below.
                onViewPosChanged((CardView) changed);
            }

            @Override
            public void onViewReleased(@NonNull View released, float xvel, float yvel) {
                // Velocities are truncated to whole pixels per second before the swipe decision.
                animToSide((CardView) released, (int) xvel, (int) yvel);
            }
        });
    }

    public void setCardSwitchListener(CardStackListener listener) {
        this.cardSwitchListener = listener;
    }

    public void setAdapter(CardStackAdapter adapter) {
        // Unregisters the old adapter's observer before the new adapter is stored.
        release();
        this.adapter = adapter;
        // Views are made only for the first adapter; later adapters reuse the same four cards.
        if (viewList.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < VIEW_COUNT; i++) {
                CardView card = new CardView(getContext());
                card.parentView = this;
                inflater.inflate(R.layout.item_match_card, card, true);
                card.setVisibility(INVISIBLE);
                viewList.add(card);
            }
            // The top card is added last so it draws above the others.
            for (int i = VIEW_COUNT - 1; i >= 0; i--) {
                addView(viewList.get(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        dataObserver = new CardDataObserver(this, adapter);
        adapter.dataSetObservable.registerObserver(dataObserver);
        // Runs the observer once right away so the current data is applied without waiting for a
        // change notice.
        dataObserver.onChanged();
    }

    public void release() {
        if (adapter != null && dataObserver != null) {
            adapter.dataSetObservable.unregisterObserver(dataObserver);
        }
        dataObserver = null;
        for (View view : viewList) {
            // Cancels any property animations running on the cards.
            view.animate().cancel();
        }
    }

    public int getTopDataIndex() {
        return isShowing;
    }

    public View getTopView() {
        return viewList.isEmpty() ? null : viewList.get(0);
    }

    public boolean hasCard() {
        return hasCard.get();
    }

    public void lockSwipe(boolean lock) {
        btnLock = lock;
    }

    /** A card that left the stack moves to its bottom, back in place, with the next item bound to it. */
    public void orderViewStack() {
        // Does nothing unless a card has been sent out since the last rotation; clearing the flag
        // first keeps a repeat call from rotating twice.
        if (!topSwiped || viewList.isEmpty()) {
            return;
        }
        topSwiped = false;
        View gone = viewList.remove(0);
        // The card was moved by offsets during the drag and exit, so offsetting by minus its left
        // and top puts it back at 0,0.
        gone.offsetLeftAndRight(-gone.getLeft());
        gone.offsetTopAndBottom(-gone.getTop());
        viewList.add(gone);
        removeView(gone);
        // Child index 0 is drawn first, so the rotated card sits beneath the others.
        addView(gone, 0);
        isShowing++;
        int size = sizeOfAdapter();
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            card.setScaleX(1f);
            card.setScaleY(1f);
            if (isShowing + i < size) {
                // Only the new bottom card gets a new item. With isShowing now 5 and 7 items,
                // cards 0 and 1 are visible, cards 2 and 3 are hidden because items 7 and 8 do not
                // exist, and nothing is bound since 5 + 3 = 8 is past the end.
                if (i == viewList.size() - 1) {
                    adapter.bindView(isShowing + i, card);
                }
                card.setVisibility(VISIBLE);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
        hasCard.set(isShowing < size);
        // The listener hears the new top index only when an item is left to show.
        if (hasCard() && cardSwitchListener != null) {
            ((CardStackListener) cardSwitchListener).onCardChanged(isShowing);
        }
    }

    private int sizeOfAdapter() {
        int size = 0;
        // Counts by asking getItem for increasing indexes until it returns null, so getItem has to
        // return null, not throw, past the end, and a null item stops the count early; each call
        // walks the whole list.
        while (adapter != null && adapter.getItem(size) != null) {
            size++;
        }
        return size;
    }

    public void onViewPosChanged(CardView card) {
        // Progress is the card's left edge over the layout width, or 0 before layout.
        onViewPosChanged(card, getWidth() == 0 ? 0f : (float) card.getLeft() / getWidth());
    }

    /** The card below grows toward full size as the top card moves away. */
    public void onViewPosChanged(CardView card, float progress) {
        if (viewList.size() > 1) {
            // The second card scales from 95% toward full size: at width 1000 and left 500,
            // progress 0.5 gives 0.975; from one full width away onward it stays at 1.
            float scale = 0.95f + 0.05f * Math.min(1f, Math.abs(progress));
            viewList.get(1).setScaleX(scale);
            viewList.get(1).setScaleY(scale);
        }
    }

    /** A release past a quarter of the width, or a fling, swipes the card out; otherwise it returns. */
    public void animToSide(CardView card, int xVelocity, int yVelocity) {
        int left = card.getLeft();
        // A fling needs more than eight times the platform's minimum fling velocity.
        boolean fling = Math.abs(xVelocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 8;
        // With a 1080 px layout the card must be more than 270 px from its rest position, or be
        // flung.
        if (Math.abs(left) > getWidth() / 4 || fling) {
            // Right (1) when the card lies right of its rest position or the release is a
            // rightward fling; otherwise left (0). Drag releases pass period 0.
            animateOut(card, left > 0 || (fling && xVelocity > 0) ? 1 : 0, 300, null, 0, 0);
        } else {
            // The horizontal return is animated over 200 ms, while the vertical offset is undone
            // at once below.
            ValueAnimator back = ValueAnimator.ofInt(left, 0);
            back.setDuration(200);
            back.addUpdateListener(new CardAnimUpdateListener(this, card, 200, left > 0 ? 1 : 0));
            back.start();
            card.offsetTopAndBottom(-card.getTop());
        }
    }

    public void swipeOut(int type) {
        swipeOut(type, 300, null, 0, 0);
    }

    public void swipeOut(int type, int duration, Interpolator interpolator, int delay) {
        swipeOut(type, duration, interpolator, delay, 1);
    }

    private void swipeOut(int type, int duration, Interpolator interpolator, int delay, int period) {
        // Nothing happens with no cards, no item to show, or animatorLock set.
        if (viewList.isEmpty() || !hasCard() || animatorLock) {
            return;
        }
        // Blocks dragging while the card leaves.
        btnLock = true;
        animateOut((CardView) viewList.get(0), type, duration, interpolator, delay, period);
    }

    private void animateOut(CardView card, int type, int duration, Interpolator interpolator, int delay, int period) {
        topSwiped = true;
        // The target puts the card fully past the edge: with a 1080 px layout and card, 2160 to
        // the right or -2160 to the left.
        int target = type == 1 ? getWidth() + card.getWidth() : -getWidth() - card.getWidth();
        // Starts from the card's current left, so a released card continues from where the finger
        // left it.
        ValueAnimator out = ValueAnimator.ofInt(card.getLeft(), target);
        out.setDuration(duration);
        out.setStartDelay(delay);
        // Without an interpolator, ValueAnimator's default accelerate-decelerate curve applies.
        if (interpolator != null) {
            out.setInterpolator(interpolator);
        }
        out.addUpdateListener(new CardAnimUpdateListener(this, card, duration, type));
        out.addListener(new CardAnimEndListener(this, type, period));
        out.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records where each gesture began.
            downPoint.set((int) ev.getX(), (int) ev.getY());
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing each frame while the helper is settling a view.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
