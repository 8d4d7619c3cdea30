package com.obnotro.livchat.module.camera;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.content.TaggedDelegate;

/**
 * The camera screen's shutter: a tap is a click; with long press supported, holding it starts a video
 * (CaptureMessageHandler mode 0, message 1), which stops on release or after mLongPressTimeOut (message 2).
 * mState: 0 idle, 1 recording, 2 recorded. A tap takes a photo (takePhoto).
 */
public class CaptureButton extends View {
    public final CaptureMessageHandler mHandler = new CaptureMessageHandler(this, Looper.getMainLooper(), 0);
    // The longest recording; message 2 ends it when the button is still held.
    public long mLongPressTimeOut = 15000L;
    public long mLongPressStartTime;
    public CameraCallback mListener;
    public int mState;
    public boolean mSupportLongPress = true;
    public final ObjectAnimator mScaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1.2f), PropertyValuesHolder.ofFloat(SCALE_Y, 1.2f));
    public final ObjectAnimator mScaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setSupportLongPress(boolean supportLongPress) {
        mSupportLongPress = supportLongPress;
    }

    public void setCaptureButtonListener(CameraCallback listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSupportLongPress) {
                    mHandler.sendEmptyMessageDelayed(1, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before the long press fired is a tap.
                boolean tap = !mSupportLongPress || mHandler.hasMessages(1);
                mHandler.removeMessages(1);
                if (mState == 1) {
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessage(2);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                    if (tap) {
                        takePhoto();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A tap takes a photo: the listener wraps the CameraActivity (as CaptureMessageHandler reads it), and its
     * renderer reads the next finished frame back once and opens the preview or the crop screen with it.
     */
    public void takePhoto() {
        if (mListener instanceof TaggedDelegate && ((TaggedDelegate) mListener).target instanceof CameraActivity) {
            CameraActivity activity = (CameraActivity) ((TaggedDelegate) mListener).target;
            if (activity.beautyProcessor != null) {
                activity.beautyProcessor.activity = activity;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(mState == 1 ? Color.RED : Color.LTGRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.7f, paint);
    }
}
