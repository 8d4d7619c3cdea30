/*
 * RecyclerView that decides in its own intercept step, before the superclass does, whether a move
 * is a scroll. It records the tracked pointer and its start point on down and pointer-down, and
 * keeps its own touch slop in step with setScrollingTouchSlop. On a move that is not already a
 * drag, it lets the superclass intercept only when the motion passes the slop along an axis the
 * layout manager can scroll.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import compat.ScrollTouchSlopReflection;

public class FixHorScrollRecyclerView extends RecyclerView {
    private static final int INVALID_POINTER = -1;

    /**
     * Id of the pointer whose start point is stored. ACTION_POINTER_DOWN switches tracking to the
     * newest pointer and resets the start point.
     */
    private int mScrollPointerId = INVALID_POINTER;
    private int mTouchSlop;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public FixHorScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FixHorScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixHorScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent e) {
        int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the cast rounds positive coordinates to the nearest pixel.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // A negative index means the tracked pointer is not in this event, so the move is
                // not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once a drag is under way, the superclass handles the move unchanged.
                if (getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                } else {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // On a list that scrolls only horizontally, the horizontal move must also be
                    // at least as large as the vertical one; with slop 8, dx 20 and dy 30, the
                    // move is left to the parent. When both axes can scroll, passing the slop on
                    // either axis is enough.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // The superclass sees this move only when startScroll is true, and it can
                    // still decline to intercept.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    /**
     * Sets the scrolling touch slop for the recycler view. Touch slop is used to decide when the user start scrolling.
     *
     * @param slopConstant One of the {@link RecyclerView}.TOUCH_SLOP_* constants
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Slop constants other than the two handled here leave mTouchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_PAGING: {
                Method pagingSlopMethod = ScrollTouchSlopReflection.pagingSlopMethod;
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
            }
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
        }
    }

}
