/*
 * Runs a scrolling banner that shows trumpet items arriving from the app's chat event stream.
 * While the hosting lifecycle is started, it subscribes to trumpet events and appends each gift to
 * the queue held by QueueHandler. A gift arriving at an empty queue triggers a message that loads
 * the head item's image through setGift. Two linear animators move the content: the outer one
 * sweeps the container across the root, and the inner one scrolls text that is wider than its
 * scroll view. Positions are mirrored for right-to-left layouts.
 */
package com.obnotro.livchat.module.notify;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics.AppDataStore;
import app.databinding.AbstractScrollTabsBinding;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.DimenUtils;
import events.ChatEventType;
import io.reactivex.disposables.Disposable;
import handlers.ErrorHandler;
import entity.TrumpetItem;
import taskcallbacks.Preconditions;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class TrumpetQueueView extends FrameLayout implements LifecycleObserver {
    private static final int SHORT_DELAY = 1000;
    /**
     * Speeds are in dp per second. Pixel distances are divided by DimenUtils.density before these
     * are applied.
     */
    private static final int OUTER_SPEED = 1000;
    private static final int INNER_SPEED = 20;
    private static final int LONG_DELAY = 4000;

    AbstractScrollTabsBinding binding;
    Disposable disposable;
    ValueAnimator outerAnimator;
    ValueAnimator innerAnimator;
    QueueHandler queueHandler;
    boolean rtl;
    boolean hasPaused;

    public TrumpetQueueView(Context context) {
        this(context, null);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int getHsvWidth() {
        return binding.scrollView.getWidth();
    }

    /**
     * Left to right, the range runs from 0 to scroll-view width minus text width, so a 500 px
     * scroll view with 800 px text goes from 0 to -300. Right to left swaps the ends.
     */
    final int getInnerEnd() {
        if (rtl) {
            return 0;
        } else {
            return getHsvWidth() - getTextWidth();
        }
    }

    final int getInnerStart() {
        if (rtl) {
            return getHsvWidth() - getTextWidth();
        } else {
            return 0;
        }
    }

    final int getOuterEnd() {
        if (rtl) {
            return getRootWidth();
        } else {
            return -getScrollWidth();
        }
    }

    private int getOuterStart() {
        if (rtl) {
            return -getScrollWidth();
        } else {
            return getRootWidth();
        }
    }

    final int getRootWidth() {
        return binding.getRoot().getWidth();
    }

    final int getScrollWidth() {
        return binding.leftContainer.getWidth();
    }

    private int getTextWidth() {
        return binding.rightContainer.getWidth();
    }

    /**
     * True once the value crosses the offset that would center a container of scroll width in the
     * root. Left to right, with a 1080 px root and a 600 px container, that offset is 240, so
     * values below 240 qualify. When the two widths are equal, the threshold is 0.
     */
    final boolean reachPausePoint(int value) {
        if (rtl) {
            if (getScrollWidth() == getRootWidth()) {
                return value > 0;
            } else {
                return value > (getRootWidth() - getScrollWidth()) / 2;
            }
        } else {
            if (getScrollWidth() == getRootWidth()) {
                return value < 0;
            } else {
                return value < (getRootWidth() - getScrollWidth()) / 2;
            }
        }
    }

    public TrumpetQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rtl = DeviceUtils.isRtl();

        // The view stays invisible from construction. The queue handler keeps only a weak
        // reference back to it.
        setVisibility(INVISIBLE);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_trumpet_queue, this, true);

        QueueHandler handler = new QueueHandler();
        handler.viewRef = new WeakReference<>(this);
        handler.queue = new LinkedList<>();
        queueHandler = handler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true; // Always intercept touches
    }

    public void enqueue(TrumpetItem gift) {
        QueueHandler handler = this.queueHandler;
        LinkedList<TrumpetItem> queue = handler.queue;
        queue.add(gift);
        // Only the change from empty to one item posts a message. Later gifts stay queued behind
        // the head.
        if (queue.size() == 1) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The start and stop lifecycle callbacks fire only when the context is a LifecycleOwner.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
    }

    final void startInnerAnim() {
        this.innerAnimator = ValueAnimator.ofInt(getInnerStart(), getInnerEnd());
        this.innerAnimator.setInterpolator(new LinearInterpolator());

        TrumpetAnimListener innerListener = new TrumpetAnimListener(this, 1);
        innerAnimator.addUpdateListener(innerListener);

        // Overflow is text width minus scroll-view width, converted to dp. At density 2, a 300 px
        // overflow is 150 dp, which takes 7500 ms at 20 dp/s.
        int spaceInDp = getTextWidth() - getHsvWidth();
        int duration = (int) (1000 * (spaceInDp / DimenUtils.density) / INNER_SPEED);
        innerAnimator.setDuration(duration);

        innerAnimator.start();
    }

    final void startOuterAnim() {
        this.outerAnimator = ValueAnimator.ofInt(getOuterStart(), getOuterEnd());
        this.outerAnimator.setInterpolator(new LinearInterpolator());

        TrumpetAnimListener outerListener = new TrumpetAnimListener(this, 0);
        outerAnimator.addUpdateListener(outerListener);
        // The distance is root width plus container width. A 1080 px root with a 920 px container
        // at density 2 gives 1000 dp, which takes 1000 ms.
        int spaceInDp = getRootWidth() + getScrollWidth();
        int duration = (int) (1000 * (spaceInDp / DimenUtils.density) / OUTER_SPEED);
        outerAnimator.setDuration(duration);

        outerAnimator.start();
    }

    public void setGift(TrumpetItem gift) {
        AppUtils.loadImageInto(getContext(), gift.image, new TrumpetImageTarget(this, gift));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        // Subscribes only to trumpet events and queues their gifts through consumer kind 2. The
        // subscription is disposed in stop and again on detach.
        this.disposable = AppDataStore.getInstance().sourceOnMain()
                .filter(event -> event.type == ChatEventType.Trumpet)
                .subscribe(new TrumpetEventConsumer(this, 2), new ErrorHandler(18), Preconditions.objectCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            current.dispose();
        }
        QueueHandler handler = this.queueHandler;
        // Clearing the queue and dropping message 0 stops a pending message from showing a stale
        // item. The first gift after a restart then finds an empty queue and triggers display
        // again.
        handler.queue.clear();
        handler.removeMessages(0);
    }

    @Override
    public void onDetachedFromWindow() {
        // This is the view's own handler, not queueHandler, so this drops callbacks posted to the
        // view.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        if (outerAnimator != null) {
            outerAnimator.cancel();
        }
        if (this.innerAnimator != null) {
            innerAnimator.cancel();
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }
}
