/*
 * Extends LikeButton and defers touch handling to it. onTouchEvent calls isLiked() and discards
 * the result before passing the event to the superclass. Click listeners reach LikeButton only
 * when the listener object is itself a LikeButton.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obnotro.livchat.ui.widgets.like.LikeButton;

public class LikeButtonEx  extends LikeButton  {
    private LikeTapListener mOnTapListener;
    public LikeButtonEx(Context context) {
        super(context);
    }

    public LikeButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeButtonEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                final boolean isInside = x > 0 && x < getWidth() && y > 0 && y < getHeight();
                if (isPressed() != isInside) {
                    setPressed(isInside);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (isPressed()) {
                    throw null;
                }
                break;
            }

        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isLiked();
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setOnTapListener(LikeTapListener listener){
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Any other listener, including a lambda or null, is dropped without error, because
        // instanceof is false for null.
        if (l instanceof LikeButton){
            super.setOnClickListener(l);
        }
    }

}
