/*
 * Shows a press-and-hold voice recording overlay. A finger on the inner card starts an AMR
 * recording through the shared recorder from ConnectionFinder, and a floating card follows the
 * finger; on release the listener gets either a finished or a canceled recording. The touch
 * listener installed by setTouchDispatcher drives the flow: ACTION_DOWN shows the card, starts the
 * recorder and two repeating animators, every event moves the card and re-checks the cancel
 * distance, and ACTION_UP or ACTION_CANCEL hides it and reports. onTimeOut ends a recording the
 * same way. enableCancel, isRecordShowing, animateValue and voiceInfo are shared by that listener,
 * the animator callbacks and onTimeOut.
 */
package com.obnotro.livchat.ui.widgets.recorder;

import listeners.ClickHandler;

import handlers.ErrorHandler;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import anim.FactorInterpolator;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.user.InputStateController;
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;
import com.obnotro.livchat.module.live.view.VisibilityAnimatorListener;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.chat.audio.AmplitudeSampler;
import app.chat.audio.RecordingCountdownTimer;
import app.chat.audio.VoiceRecorder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.shop.item.SectionItem;

import footer.FooterAttachable;
import footer.FooterConfigListener;
import footer.RecordListener;

import app.fragment.BaseFragment2;


import app.databinding.ChatActivityBinding;
import app.databinding.RecordWaveBinding;

import app.chat.ConnectionFinder;
import app.chat.ui.FadeEndListener;

import io.reactivex.disposables.Disposable;

import disposables.DisposableUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import taskcallbacks.Preconditions;

public class RecorderView extends ConstraintLayout {
    /**
     * Inflated once in init; each public entry point and callback checks it for null before
     * touching views.
     */
    private RecordWaveBinding dataBinding;
    /**
     * Repeats forever while a recording is shown, only to call postInvalidate; calculateAnimator
     * below moves frameCard each frame.
     */
    private ValueAnimator invalidateAnimator;
    private ValueAnimator calculateAnimator;
    /**
     * The footer currently sending bounds; attachToView detaches the previous one before storing a
     * new one.
     */
    private FooterConfigListener triggerView;
    /**
     * The initial value is replaced in init from screen height and again in updateLayoutConstraint
     * from view height, e.g. 2000 px * 0.3 / 2 = 300 px.
     */
    private int recordCancelDistance = DeviceUtils.dipToPixels(App.instance, 60);
    /**
     * True while the finger is within recordCancelDistance of the resting point; on release it
     * decides between onRecordCanceled and onRecordFinished.
     */
    private boolean enableCancel = false;
    private RecordListener listener;
    private final int offsetY = DeviceUtils.dipToPixels(App.instance, 90);//录音卡片相对手指的垂直偏移
    private Interpolator interpolator = new FactorInterpolator(0.5f);
    /**
     * Pairs showTarget with hideTarget so each press shows and hides the inner card once.
     */
    private boolean isRecordShowing = false;
    /**
     * Fraction of root height where frameCard rests; also applied as the vertical bias of
     * record_cancel.
     */
    private float verticalBias = 0.6f;
    /**
     * Largest height seen so far; a later, smaller height is read as the footer being open.
     */
    private int defaultHeight = 0;
    private float recordCancelRatio = 0.3f;
    /**
     * Footer bounds from attachToView; showTarget uses only its centerY.
     */
    private Rect targetRect = new Rect();
    private final int screenHeight = UIHelper.getScreenHeight();
    private boolean footerOpen = false;
    /**
     * A fresh empty SectionItem is created on each new press and passed to onRecordFinished.
     */
    private SectionItem voiceInfo;//用于存放语音的临时存储

    private int bottomMarginOffset = 0;//录音卡片的底部偏移

    /**
     * All three constructors end in init, so the binding exists once construction returns.
     */
    public RecorderView(Context context) {
        super(context);
        init();
    }

    public RecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this with attachToParent true adds the inflated layout as children here, with no
        // separate addView.
        dataBinding = (RecordWaveBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_recorder, this, true);
        // Example: screen height 2000 px gives 2000 * 0.3 / 2 = 300 px.
        recordCancelDistance = (int) (UIHelper.getScreenHeight() * recordCancelRatio / 2);
        //设置最大录音长度
        dataBinding.waveView.setMaxProgress((int) TimeUnit.MILLISECONDS.toSeconds(60000L));
    }

    /**
     * The lambda forwards footer bounds to the four-argument updateLayoutConstraint, which fills
     * targetRect.
     */
    public void attachToView(FooterConfigListener mTriggerView) {
        if (triggerView != null) {
            triggerView.detach(null);
        }
        triggerView = mTriggerView;
        triggerView.attach((left, top, right, bottom) -> updateLayoutConstraint(left, top, right, bottom));
    }

    public boolean isEnableCancel() {
        return enableCancel;
    }

    /**
     * 振幅变化
     *
     * @param amplitude 当前振幅
     */
    public void onAmplitudeUpdate(double amplitude) {
        // Ignored until the binding exists.
        if (dataBinding == null) return;
        dataBinding.waveView.onAmplitudeUpdate(amplitude);
    }

    /**
     * Stops both animators and clears the cancel and showing flags so a reattached view starts
     * idle; the footer is detached but the reference is kept.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopInvalidateAnim();
        enableCancel = false;
        isRecordShowing = false;
        if (triggerView != null) {
            triggerView.detach(null);
        }
    }

    /**
     * 实时更新录制语音
     *
     * @param duration 当前时长
     */
    public void onProgress(long duration) {
        if (dataBinding == null) return;
        // The long is narrowed to int before reaching the wave view, whose maximum was set in
        // init.
        dataBinding.waveView.onProgress((int) duration);
    }

    /**
     * Runs on every resize, which is how footer open and close changes reach verticalBias and the
     * cancel distance.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateLayoutConstraint(w, h);
    }

    /**
     * 如果是超长语音，此回调才回执行
     */
    public void onTimeOut() {
        // Does the release work of ACTION_UP without checking frameCard visibility first, so it
        // reports even if the card is already hidden.
        if (dataBinding == null) return;
        animateValue = 0;
        stopInvalidateAnim();
        hideTarget();
        dataBinding.frameCard.setVisibility(GONE);
        // Resting point: horizontal centre and verticalBias of the height; with a 1080x1920 root
        // and bias 0.6 the card centre is placed at (540, 1152).
        int recordCardX = dataBinding.getRoot().getWidth() / 2;
        int recordCardY = (int) (dataBinding.getRoot().getHeight() * verticalBias);
        dataBinding.frameCard.setX(recordCardX - dataBinding.frameCard.getWidth() / 2);
        dataBinding.frameCard.setY(recordCardY - dataBinding.frameCard.getHeight() / 2);
        stopInvalidateAnim();
        // The listener is cast to ClickHandler, so any other RecordListener type throws
        // ClassCastException here.
        if (listener != null) {
            if (enableCancel) {
                //处理取消
                ((ClickHandler) listener).onRecordCanceled();
            } else {
                SectionItem info = voiceInfo;
                //处理录制
                ((ClickHandler) listener).onRecordFinished(info);
            }
        }
        // Clears the cancel flag and clickability so the next press starts from idle.
        enableCancel = false;
        setClickable(false);
        setFocusable(false);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Hands innerCard to the dispatcher and handles its touches; the handler always returns false,
     * so it never consumes an event.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setTouchDispatcher(final FooterAttachable touchDispatcher) {
        if (dataBinding == null) return;
        touchDispatcher.setTouchDispatcher(dataBinding.innerCard);
        dataBinding.innerCard.setOnTouchListener((v, event) -> {
            if (event == null || dataBinding == null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Shows the inner card only if it is not already showing, so a repeated
                    // ACTION_DOWN does not replay the grow animation.
                    if (!isRecordShowing) {
                        showTarget(event);
                    }
                    // Restarts the card slide from the current position.
                    animateValue = 0;
                    // A new recording starts only when frameCard is hidden; an ACTION_DOWN during
                    // a recording only moves the card.
                    if (dataBinding.frameCard.getVisibility() != VISIBLE) {
                        //恢复初始状态
                        setClickable(true);
                        setFocusable(true);
                        dataBinding.waveView.reset();
                        dataBinding.frameCard.setVisibility(VISIBLE);
                        // Returns the icon to its first layer for a new press.
                        if (dataBinding.imageView.getDrawable() instanceof TransitionDrawable) {
                            ((TransitionDrawable) dataBinding.imageView.getDrawable()).resetTransition();
                        }
                        startInvalidateAnim();
                        enableCancel = false;
                        voiceInfo = new SectionItem();
                        if (listener != null) {
                            // Recording starts only when both the listener and its
                            // inputStateController exist; otherwise the card shows but nothing
                            // records.
                            InputStateController inputStateController = ((ClickHandler) listener).fragment.inputStateController;
                            if (inputStateController != null) {
                                BaseFragment2 fragment = inputStateController.fragment;
                                ViewDataBinding binding = fragment.binding;
                                // The tip text and input bar are updated only if the fragment's
                                // binding is set; recording goes ahead either way.
                                if (binding != null) {
                                    ((ChatActivityBinding) binding).sendText.setText(R.string.recorder_send_tip);
                                    ((ChatActivityBinding) fragment.binding).inputContainer.setVisibility(VISIBLE);
                                }
                                // The shared counter is stopped before the recorder starts.
                                ConnectionFinder.getInstance().getCounter().stop();
                                String directory = (String) ConnectionFinder.getInstance().getCache().cacheDir;
                                VoiceRecorder recorder = ConnectionFinder.getInstance().getTimer();
                                recorder.target = inputStateController;
                                recorder.page = inputStateController;
                                recorder.startTime = System.currentTimeMillis();
                                try {
                                    // MediaRecorder calls run in the order the platform requires:
                                    // audio source, output format before encoder, output file,
                                    // prepare, then start.
                                    recorder.mediaRecorder = new MediaRecorder();
                                    recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                                    recorder.mediaRecorder.setAudioChannels(1);
                                    // Mono AMR narrowband at 4000 bits per second.
                                    recorder.mediaRecorder.setAudioEncodingBitRate(4000);
                                    recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                                    recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                                    recorder.mediaRecorder.setOnErrorListener(recorder);
                                    // The file name is the current time in milliseconds with an
                                    // .amr extension inside the cache directory.
                                    recorder.fileName = directory + File.separator + System.currentTimeMillis() + ".amr";
                                    recorder.mediaRecorder.setOutputFile(recorder.fileName);
                                    recorder.mediaRecorder.prepare();
                                    recorder.mediaRecorder.start();
                                    // The countdown starts only after start() succeeds; a throw
                                    // above skips it.
                                    recorder.countDownTimer = new RecordingCountdownTimer(recorder);
                                    recorder.countDownTimer.start();
                                    // Any earlier sampling subscription is disposed first so two
                                    // samplers never feed the wave at once.
                                    Disposable disposable = recorder.disposable;
                                    if (disposable != null) {
                                        DisposableUtils.dispose(disposable);
                                    }
                                    // Ticks every 32 ms, about 31 amplitude samples a second,
                                    // delivered on the main thread.
                                    Observable observable = Observable.interval(32L, 32L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                    AmplitudeSampler sampler = new AmplitudeSampler(recorder);
                                    // Each tick is mapped through one sampler and consumed by a
                                    // second instance built from the same recorder.
                                    recorder.disposable = observable.map(sampler)
                                            .subscribe(new AmplitudeSampler(recorder), new ErrorHandler(25), Preconditions.EMPTY_ACTION);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A recorder that did not start ends the gesture as a cancel:
                                    // released, its input bar hidden, its file deleted.
                                    ((ClickHandler) listener).onRecordCanceled();
                                    stopInvalidateAnim();
                                    hideTarget();
                                    dataBinding.frameCard.setVisibility(GONE);
                                    setClickable(false);
                                    setFocusable(false);
                                }
                            }
                        }
                    }
                    break;
                // Both a normal release and a cancelled gesture end the recording here.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Fades the inner card only if showTarget had shown it.
                    if (isRecordShowing) {
                        hideTarget();
                    }
                    animateValue = 0;
                    // Only the first release with a visible card reports, so a duplicate ACTION_UP
                    // after ACTION_CANCEL reports nothing.
                    if (dataBinding.frameCard.getVisibility() != GONE) {
                        dataBinding.frameCard.setVisibility(GONE);
                        setClickable(false);
                        setFocusable(false);
                        // The card is put back at its resting point so the next press starts
                        // there.
                        int recordCardX = dataBinding.getRoot().getWidth() / 2;
                        int recordCardY = (int) (dataBinding.getRoot().getHeight() * verticalBias);
                        dataBinding.frameCard.setX(recordCardX - dataBinding.frameCard.getWidth() / 2);
                        dataBinding.frameCard.setY(recordCardY - dataBinding.frameCard.getHeight() / 2);
                        stopInvalidateAnim();
                        if (listener != null) {
                            if (enableCancel) {
                                //处理取消
                                ((ClickHandler) listener).onRecordCanceled();
                            } else {
                                //处理录制
                                ((ClickHandler) listener).onRecordFinished(voiceInfo);
                            }
                        }
                        enableCancel = false;
                    }
                    break;
            }
            // Runs for every action, including moves that the switch ignores, so the inner card
            // follows the finger. Before innerCard is measured (width 0), fixed 58 dp and 30 dp
            // half sizes stand in for its centre.
            if (dataBinding.innerCard.getWidth() == 0) {
                //预设定值
                dataBinding.innerCard.setX(event.getRawX() - DeviceUtils.dipToPixels(App.instance, 58));
                dataBinding.innerCard.setY(event.getRawY() - DeviceUtils.dipToPixels(App.instance, 30) - offsetY);
            } else {
                // Centres the card horizontally on the finger and lifts it offsetY above it.
                dataBinding.innerCard.setX(event.getRawX() - dataBinding.innerCard.getWidth() / 2);
                dataBinding.innerCard.setY(event.getRawY() - dataBinding.innerCard.getHeight() / 2 - offsetY);
            }
            // The cancel check only runs while a recording card is visible.
            if (dataBinding.frameCard.getVisibility() == VISIBLE) {
                //位置尚未确定时跳过
                int[] islocationInWindow = new int[2];
                dataBinding.frameCard.getLocationInWindow(islocationInWindow);
                // A window location of (0, 0) is taken as not yet laid out, and the event is left
                // without a cancel decision.
                if (islocationInWindow[0] == 0 && islocationInWindow[1] == 0) {
                    return false;
                }

                int recordCardY = (int) (dataBinding.getRoot().getHeight() * verticalBias);
                int[] locationInWindow = new int[2];
                dataBinding.innerCard.getLocationInWindow(locationInWindow);
                // Cancel when innerCard's window y minus the resting y is at most the cancel
                // distance. With rest y 1152 and distance 300, y 1400 gives 248 and cancels, y
                // 1500 gives 348 and resumes; any point above the rest also cancels.
                if (locationInWindow[1] - recordCardY <= recordCancelDistance) {
                    // The crossfade starts only when entering cancel, not on every move inside it.
                    if (!enableCancel) {
                        if (dataBinding.imageView.getDrawable() instanceof TransitionDrawable) {
                            ((TransitionDrawable) dataBinding.imageView.getDrawable()).setCrossFadeEnabled(true);
                            ((TransitionDrawable) dataBinding.imageView.getDrawable()).startTransition(200);
                        }
                    }
                    // Called on every qualifying event, so the listener is told the cancel state
                    // repeatedly, not just on change.
                    animateCancel();
                } else {
                    // The reverse crossfade runs only when leaving cancel.
                    if (enableCancel) {
                        if (dataBinding.imageView.getDrawable() instanceof TransitionDrawable) {
                            ((TransitionDrawable) dataBinding.imageView.getDrawable()).setCrossFadeEnabled(true);
                            ((TransitionDrawable) dataBinding.imageView.getDrawable()).reverseTransition(200);
                        }
                    }
                    resetCancel();
                }
            }
            return false;
        });
    }

    //###########################界面动画##################################
    //界面显示部分

    /**
     * 显示录音响应的UI区域
     *
     * @param e 录音事件
     */
    private void showTarget(MotionEvent e) {
        if (dataBinding == null) return;
        isRecordShowing = true;
        // Refreshes bias and cancel distance from the current measured size before placing the
        // card.
        updateLayoutConstraint(getMeasuredWidth(), getMeasuredHeight());
        int recordCardY = targetRect.centerY();
        float rawY = e.getRawY();
        int btnRecordY = recordCardY;
        int bottomMargin = (int) (bottomMarginOffset - (rawY - btnRecordY));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dataBinding.innerCard.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        dataBinding.innerCard.setLayoutParams(layoutParams);
        showRecorder(dataBinding.innerCard);
    }

    /**
     * The cancel distance comes from getHeight(), not the height argument; in onSizeChanged they
     * match.
     */
    private void updateLayoutConstraint(int width, int height) {
        recordCancelDistance = (int) (getHeight() * recordCancelRatio / 2);
        // Example: heights 2000 then 1200 keep defaultHeight at 2000, so the footer reads as open
        // and the bias becomes 0.45.
        if (defaultHeight < height) {
            defaultHeight = height;
        }
        footerOpen = height < defaultHeight;
        if (footerOpen) {
            verticalBias = 0.45f;
        } else if (bottomMarginOffset > DeviceUtils.dipToPixels(App.instance, 60)) {
            verticalBias = 0.45f;
        } else {
            verticalBias = 0.6f;
        }
        // Copies the current constraints, changes only record_cancel's bias and applies them back
        // to this layout.
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.setVerticalBias(R.id.record_cancel, verticalBias);
        set.applyTo(this);
    }

    /**
     * Starts 70 dp lower at scale 0, then grows and rises over 340 ms; alpha back to 1 undoes the
     * fade from hideRecordTip.
     */
    private void showRecorder(View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(DeviceUtils.dipToPixels(App.instance, 70));
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().alpha(1f).scaleY(1f).scaleX(1f).translationY(0).setDuration(340).setListener(new FadeEndListener(1)).start();
    }

    //隐藏录音响应的UI区域
    private void hideTarget() {
        if (dataBinding == null) return;
        isRecordShowing = false;
        // Fades the inner card over 250 ms instead of hiding it at once.
        hideRecordTip(dataBinding.innerCard);
    }

    private void hideRecordTip(View recordTip) {
        recordTip.animate().alpha(0).setDuration(250).setListener(new VisibilityAnimatorListener(2, recordTip)).start();
    }

    /**
     * Slide progress from 0 to 1; it resets to 0 whenever the cancel state flips, so the slide to
     * the new target restarts.
     */
    private float animateValue = 0;//简单动画的0-1

    /**
     * Sets cancel mode and tells the listener; progress resets only on the switch into cancel.
     */
    private void animateCancel() {
        if (!enableCancel) {
            animateValue = 0;
        }
        enableCancel = true;
        if (listener != null) {
            ((ClickHandler) listener).onCancelStateChanged(true);
        }
    }

    /**
     * Leaves cancel mode and tells the listener; progress resets only on the switch out of cancel.
     */
    private void resetCancel() {
        if (enableCancel) {
            animateValue = 0;
        }
        enableCancel = false;
        if (listener != null) {
            ((ClickHandler) listener).onCancelStateChanged(false);
        }
    }

    /**
     * Returns early if already running, so repeated presses never stack animators.
     */
    private void startInvalidateAnim() {
        if (invalidateAnimator != null && (invalidateAnimator.isStarted() || invalidateAnimator.isRunning())) {
            return;
        }
        invalidateAnimator = ValueAnimator.ofInt(0, 600);
        invalidateAnimator.addUpdateListener(animation -> {
            //刷新View
            postInvalidate();
        });

        invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        invalidateAnimator.setDuration(10_000);
        invalidateAnimator.start();

        // Each update moves frameCard part of the way from its current centre toward a target, so
        // the card eases after a moving point. Progress grows by 0.005 per update and reaches 1
        // after 200 updates, about 3.3 s at 60 fps.
        calculateAnimator = ValueAnimator.ofInt(0, 6000);
        calculateAnimator.addUpdateListener(animation -> {
            if (dataBinding == null) return;
            int[] islocationInWindow = new int[2];
            dataBinding.frameCard.getLocationInWindow(islocationInWindow);
            // Skipped until frameCard has a window position, as in the touch handler.
            if (islocationInWindow[0] == 0 && islocationInWindow[1] == 0) {
                return;
            }
            int[] locationInWindow = new int[2];
            dataBinding.innerCard.getLocationInWindow(locationInWindow);
            //计算开始位置
            int startX = (int) (dataBinding.frameCard.getX() + dataBinding.frameCard.getWidth() / 2);
            int startY = (int) (dataBinding.frameCard.getY() + dataBinding.frameCard.getHeight() / 2);
            //计算结束位置
            int endX = (int) (dataBinding.innerCard.getX() + dataBinding.innerCard.getWidth() / 2);
            int endY = (int) (dataBinding.innerCard.getY() + dataBinding.innerCard.getHeight() / 2);
            // In cancel mode the card chases innerCard's centre; otherwise it returns to the
            // resting point at verticalBias of the root height.
            if (enableCancel) {
                //中间位置
                int centerX = endX;
                int centerY = endY;
                animateValue = Math.min(1, animateValue + 0.005f);
                float i = interpolator.getInterpolation(animateValue);
                dataBinding.frameCard.setX(startX + (centerX - startX) * i - dataBinding.frameCard.getWidth() / 2);
                dataBinding.frameCard.setY(startY + (centerY - startY) * i - dataBinding.frameCard.getHeight() / 2);
            } else {
                //中间位置
                int centerX = dataBinding.getRoot().getWidth() / 2;
                int centerY = (int) (dataBinding.getRoot().getHeight() * verticalBias);
                animateValue = Math.min(1, animateValue + 0.005f);
                float i = interpolator.getInterpolation(animateValue);
                dataBinding.frameCard.setX(startX + (centerX - startX) * i - dataBinding.frameCard.getWidth() / 2);
                dataBinding.frameCard.setY(startY + (centerY - startY) * i - dataBinding.frameCard.getHeight() / 2);
            }
        });
        calculateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        calculateAnimator.setRepeatMode(ValueAnimator.RESTART);
        calculateAnimator.setDuration(1000);
        calculateAnimator.start();
    }

    /**
     * Listeners are removed before cancel so no update callback runs afterwards; it can be called
     * when nothing was started or more than once.
     */
    private void stopInvalidateAnim() {
        if (invalidateAnimator != null) {
            invalidateAnimator.removeAllUpdateListeners();
            invalidateAnimator.removeAllListeners();
            invalidateAnimator.cancel();
        }
        if (calculateAnimator != null) {
            calculateAnimator.removeAllUpdateListeners();
            calculateAnimator.removeAllListeners();
            calculateAnimator.cancel();
        }
    }

    /**
     * Stores the footer bounds for showTarget; bottomMarginOffset is set to 60 dp whether or not
     * the footer is open.
     */
    private void updateLayoutConstraint(int left, int top, int right, int bottom) {
        if (dataBinding == null) return;
        targetRect.left = left;
        targetRect.top = top;
        targetRect.right = right;
        targetRect.bottom = bottom;
        if (footerOpen) {
            bottomMarginOffset = DeviceUtils.dipToPixels(App.instance, 60);
        } else {
            bottomMarginOffset = DeviceUtils.dipToPixels(App.instance, 60);
        }
    }
}
