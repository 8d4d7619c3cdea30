package handles;

import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

import app.lifecycle2.AnimationListener;
import app.lifecycle2.LaunchListener;

/**
 * A merged holder told apart by kind; kind 19 is the frame-sequence effect that image.loader.ImageLoadTask shows:
 * it holds the drawable and its sequence, is handed to the effect's DialogCallback as the LaunchListener that starts
 * it (the caller sets its AnimationListener first, then starts), and, as the drawable's finished listener, tells that
 * listener when the effect has played out.
 */
public final class DrawableHandle implements LaunchListener, FrameSequenceDrawable.OnFinishedListener {
    public final int kind;
    public FrameSequenceDrawable drawable;
    public FrameSequence sequence;
    public AnimationListener listener;

    public DrawableHandle(int kind) {
        this.kind = kind;
    }

    @Override
    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (listener != null) {
            listener.onStart();
        }
        drawable.start();
    }

    @Override
    public void onFinished(FrameSequenceDrawable finished) {
        if (listener != null) {
            listener.onEnd();
        }
    }
}
