/*
 * Stand-in for AOSP's framesequence drawable (android.support.rastermill; not served by any registry): draws the
 * frames its FrameSequence decoded, plays them once started and tells its OnFinishedListener when the sequence has
 * played out (an animated image after its encoded loops, a still image at once). Only the members the app calls.
 */
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class FrameSequenceDrawable extends Drawable implements Animatable, Drawable.Callback {

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    private final Drawable frames;
    private OnFinishedListener onFinishedListener;
    private boolean running;

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        frames = frameSequence.frames;
        frames.setCallback(this);
        if (Build.VERSION.SDK_INT >= 28 && frames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) frames).registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    finish();
                }
            });
        }
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    private void finish() {
        running = false;
        if (onFinishedListener != null) {
            onFinishedListener.onFinished(this);
        }
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (frames instanceof Animatable) {
            ((Animatable) frames).start();
        } else {
            // A single frame has played out as soon as it is shown.
            new Handler(Looper.getMainLooper()).post(this::finish);
        }
    }

    @Override
    public void stop() {
        running = false;
        if (frames instanceof Animatable) {
            ((Animatable) frames).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        frames.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frames.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frames.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frames.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frames.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
