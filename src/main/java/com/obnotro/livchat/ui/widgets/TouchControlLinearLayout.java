/*
 * Layout that hands the touches it receives to its sibling views instead of its own children. It
 * forbids the parent from intercepting, rewrites the event according to the gesture stage, then
 * dispatches it to every sibling except TouchControlLinearLayout instances, last child first, and
 * always reports the event as handled. Taps without a drag, and gestures starting within 60 dp of
 * the screen height, reach the siblings only as ACTION_CANCEL.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

public class TouchControlLinearLayout extends LinearLayout {

    private int touchSlop;
    private boolean hasMove = false;
    private int startX;
    private int startY;
    private boolean touchIntercept = false;

    public TouchControlLinearLayout(Context context) {
        super(context);
        init();
    }

    public TouchControlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchControlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every event, so the parent cannot take over a gesture that started here;
        // getParent() must be a ViewGroup for the casts below.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // A new gesture resets the drag flag and the start point. touchIntercept is set when y
            // is at least the screen height minus 60 dp and holds for the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                //判断点击事件,是否需要分发
                if (ev.getY() >= (DeviceUtils.getScreenHeight() - DeviceUtils.dipToPixels(App.instance, 60))) {
                    touchIntercept = true;
                } else {
                    touchIntercept = false;
                }
                hasMove = false;
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (ev.getX() - startX);
                int moveY = (int) (ev.getY() - startY);
                if ((Math.abs(moveX) >= touchSlop) && !hasMove) {
                    //水平方向滑动
                    hasMove = true;
                    // The first move past touchSlop on either axis is resent as ACTION_DOWN, so
                    // siblings begin their gesture at the point where the drag crosses the slop;
                    // later moves pass through unchanged.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                } else if ((Math.abs(moveY) >= touchSlop) && !hasMove) {
                    //垂直方向滑动
                    hasMove = true;
                    ev.setAction(MotionEvent.ACTION_DOWN);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!hasMove) {
                    //没有滑动，需要分发
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    touchIntercept = true;
                }
                break;
            default:
                break;
        }
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        }

        if (touchIntercept) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }

        int count = ((ViewGroup) getParent()).getChildCount();

        // Walking from the last child reaches the views drawn on top first; the same MotionEvent
        // object, with its rewritten action, goes to each sibling.
        for (int i = count - 1; i >= 0; i--) {
            View c = ((ViewGroup) getParent()).getChildAt(i);
            if (!(c instanceof TouchControlLinearLayout)) {
                c.dispatchTouchEvent(ev);
            }
        }

        return true;
    }
}
