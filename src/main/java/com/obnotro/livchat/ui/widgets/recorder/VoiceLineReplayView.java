/*
 * Draws 24 thin vertical bars centred on the view's midline and animates their heights as a
 * waveform during playback. onSizeChanged lays out the bars and two parallel arrays of wave
 * positions from -1 to 1, which onDraw passes through calcValue to get each bar's target
 * half-height. startPlay runs a looping animator: each update sets a random target volume through
 * setAmplitude and requests a redraw. onDraw then eases the volume, the wave positions and the bar
 * edges toward their targets by a fixed step per frame. stopPlay and detaching cancel playback,
 * and the bars ease or snap back to the resting shape in initHeights.
 */
package com.obnotro.livchat.ui.widgets.recorder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.obnotro.livchat.App;
import com.obnotro.livchat.AttrStyleables;
import com.obnotro.livchat.utility.RandomUtils;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wave.RecessionFuncs;

/**
 * 描述：当前为随机平均数
 */
public class VoiceLineReplayView extends View {
    /**
     * The bar count is this value plus one, because the layout loops run from 0 to samplingSize
     * inclusive; 23 gives 24 bars, matching the 24 entries of initHeights.
     */
    private final int DEFAULT_SAMPLING_SIZE = 23;//初始化个数
    private final int DEFAULT_SENSIBILITY = 5;//默认灵敏度
    private int samplingSize;
    private float[] samplingX;
    /**
     * Target wave position for each bar, in -1..1; reshuffling it moves the loud and quiet parts
     * of the wave onto different bars.
     */
    private Float[] originalMapX;
    /**
     * Wave position each bar currently uses; it drifts toward originalMapX by perMapShuffle per
     * frame, so a reshuffle doesn't make bars jump.
     */
    private Float[] usingMapX;
    private float rectWidth = DeviceUtils.dipToPixels(App.instance, 2);
    private float rectInitHeight = DeviceUtils.dipToPixels(App.instance, 2);
    private Paint paintVoicLine;
    private int width = 0;
    private int height;
    private int centerHeight;
    private float volume = 0;
    private int targetVolume = 20;
    private int sensibility;
    private float perVolume;//音量调节速度
    private float perHeight;//缩放的速度
    private float perMapShuffle;//映射变化大小
    private List<RectF> drawRects = new ArrayList<>();
    private float pathArg;
    private ValueAnimator initPosAnimator;
    private ValueAnimator invalidateAnimator;
    /**
     * Resting heights in dp, indexed by bar index, so the length must be at least samplingSize +
     * 1.
     */
    private float[] initHeights = new float[]{2, 4, 6, 2, 2, 2, 4, 8, 12, 16, 12, 8, 5, 2, 4, 8, 4, 2, 9, 5, 2, 2, 2, 2};
    /**
     * Counts setAmplitude calls; the first call and every 60th after it reshuffle the wave
     * positions.
     */
    private long shuffleIndex = 0L;
    private int lineColor = Color.WHITE;

    public VoiceLineReplayView(Context context) {
        super(context);
        init(null);
    }

    public VoiceLineReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VoiceLineReplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrStyleables.VoiceLineReplayView, 0, 0);
            try {
                // Only index 0 of the styleable is read, as the bar colour.
                if (a.hasValue(0)) {
                    setLineColor(a.getColor(0, Color.WHITE));
                }
            } finally {
                a.recycle();
            }
        }
        sensibility = DEFAULT_SENSIBILITY;
        pathArg = 0.35F;
        perVolume = 1f;
        samplingSize = DEFAULT_SAMPLING_SIZE;
        // Largest distance a bar edge may move in one onDraw frame.
        perHeight = DeviceUtils.dipToPixelsFloat(getContext(), 0.5f);
        // A step of 0.02 per frame, so crossing the whole -1..1 range takes up to 100 frames.
        perMapShuffle = (1f / 50f);
        // Starting volume; it eases toward targetVolume by one unit per frame once playback runs.
        volume = RandomUtils.nextRandomInt(50, 100);
    }


    /**
     * Snaps every bar to its resting height without animation; the int casts keep edges on whole
     * pixels, like the targets in onDraw.
     */
    private void resetPos() {
        for (int index = 0; index < drawRects.size(); index++) {
            float height = DeviceUtils.dipToPixelsFloat(getContext(), initHeights[index]);
            drawRects.get(index).top = (int) (centerHeight - height / 2);
            drawRects.get(index).bottom = (int) (centerHeight + height / 2);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopInvalidateAnimator();
        stopInitPos();
        // With both animators cancelled, onDraw no longer moves the bars, so they are put back at
        // rest here for the next time they are shown.
        resetPos();
    }

    private void shuffleMaps() {

        if (originalMapX != null) {
            // Arrays.asList is backed by the array, so the shuffle reorders originalMapX itself;
            // the null check skips calls that arrive before onSizeChanged.
            List<Float> tempMapArr = Arrays.asList(originalMapX);
            Collections.shuffle(tempMapArr);
            originalMapX = tempMapArr.toArray(new Float[tempMapArr.size()]);
        }
    }

    /**
     * Moves each usingMapX entry toward the originalMapX entry at the same index by at most
     * perMapShuffle and snaps once closer: 0.30 heading for 0.25 goes 0.28, 0.26, then 0.25.
     */
    private void softerChangeMaps() {
        int index = 0;
        for (float mapValue : originalMapX) {
            if (Math.abs(usingMapX[index] - mapValue) > perMapShuffle) {
                if (usingMapX[index] > mapValue) {
                    usingMapX[index] = usingMapX[index] - perMapShuffle;
                } else {
                    usingMapX[index] = usingMapX[index] + perMapShuffle;
                }
            } else {
                usingMapX[index] = mapValue;
            }
            index++;
        }
    }

    /**
     * Same stepping for volume, with perVolume 1: 57 heading for a target of 60 goes 58, 59, 60.
     */
    private void softerChangeVolume() {
        if (Math.abs(volume - targetVolume) > perVolume) {
            if (volume > targetVolume) {
                volume = volume - perVolume;
            } else {
                volume = volume + perVolume;
            }
        } else {
            volume = targetVolume;
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The playback branch is checked first, so it takes priority over the return-to-rest
        // branch.
        if (invalidateAnimator != null && invalidateAnimator.isRunning()) {
            softerChangeVolume();
            softerChangeMaps();
            for (int index = 0; index <= samplingSize; index++) {
                float value = (float) (volume * calcValue(usingMapX[index]));
                // Example: volume 100 and wave position 0.5 give calcValue = sin(π/2)·2/2.25 ≈
                // 0.889, value ≈ 88.9 and finalVal = 0.35·88.9·100·0.01 ≈ 31.1 px, so height grows
                // with the square of volume.
                float finalVal = pathArg * value * volume * 0.01f;
                RectF rect = drawRects.get(index);
                // Half-height of the bar; abs folds the negative values from positions below 0,
                // and the floor keeps each bar at least rectInitHeight tall.
                float rectHeight = Math.max(Math.abs(finalVal), rectInitHeight / 2);
                // Each edge moves perHeight per frame toward its int-truncated target and snaps
                // once within one step, so bars grow and shrink smoothly however far the volume
                // jumps.
                if (Math.abs(rect.top - (int) (centerHeight - rectHeight)) > perHeight) {
                    if (rect.top > (int) (centerHeight - rectHeight)) {
                        rect.top = rect.top - perHeight;
                    } else {
                        rect.top = rect.top + perHeight;
                    }
                } else {
                    rect.top = (int) (centerHeight - rectHeight);
                }
                if (Math.abs(rect.bottom - (int) (centerHeight + rectHeight)) > perHeight) {
                    if (rect.bottom > (int) (centerHeight + rectHeight)) {
                        rect.bottom = rect.bottom - perHeight;
                    } else {
                        rect.bottom = rect.bottom + perHeight;
                    }
                } else {
                    rect.bottom = (int) (centerHeight + rectHeight);
                }
            }
        } else if (initPosAnimator != null && initPosAnimator.isRunning()) {
            for (int index = 0; index <= samplingSize; index++) {
                RectF rect = drawRects.get(index);
                float height = DeviceUtils.dipToPixelsFloat(getContext(), initHeights[index]);
                if (Math.abs(rect.top - (int) (centerHeight - height / 2)) > perHeight) {
                    if (rect.top > (int) (centerHeight - height / 2)) {
                        rect.top = rect.top - perHeight;
                    } else {
                        rect.top = rect.top + perHeight;
                    }
                } else {
                    rect.top = (int) (centerHeight - height / 2);
                }
                if (Math.abs(rect.bottom - (int) (centerHeight + height / 2)) > perHeight) {
                    if (rect.bottom > (int) (centerHeight + height / 2)) {
                        rect.bottom = rect.bottom - perHeight;
                    } else {
                        rect.bottom = rect.bottom + perHeight;
                    }
                } else {
                    rect.bottom = (int) (centerHeight + height / 2);
                }
            }
        }
        // Drawn even when no animator runs, so the bars stay visible at their last positions.
        drawVoiceRect(canvas);
    }

    /**
     * Returns sin(π·x) damped by 2/(x²+2). For example, x = ±1 gives 0 and x = 0.5 gives about
     * 0.889; the damping factor falls from 1 at x = 0 to 2/3 at the ends.
     */
    private double calcValue(float mapX) {
        double tempRecessionVal;
        // The cast truncates toward zero, so positions within the same thousandth share one cached
        // factor: 0.5004 and 0.5009 both use key 500.
        int tempKey = (int) (mapX * 1000);
        double originY = Math.sin(Math.PI * mapX);
        // shared cache of recession values keyed by mapX * 1000
        SparseArray recessionCache = RecessionFuncs.cache;
        if (recessionCache.indexOfKey(tempKey) >= 0) {
            tempRecessionVal = (Double) recessionCache.get(tempKey);
        } else {
            tempRecessionVal = 2 / (Math.pow(mapX, 2) + 2);
            recessionCache.put(tempKey, tempRecessionVal);
        }
        return originY * tempRecessionVal;
    }

    private void drawVoiceRect(Canvas canvas) {
        // The paint is created on first draw from lineColor; setLineColor updates it afterwards.
        if (paintVoicLine == null) {
            paintVoicLine = new Paint();
            paintVoicLine.setColor(lineColor);
            paintVoicLine.setAntiAlias(true);
            paintVoicLine.setStyle(Paint.Style.FILL);
            paintVoicLine.setDither(true);
        }
        for (int index = drawRects.size() - 1; index >= 0; index--) {
            canvas.drawRect(drawRects.get(index), paintVoicLine);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        // Midline in pixels; each bar's top and bottom are placed symmetrically around it.
        centerHeight = h >> 1;
        samplingX = new float[samplingSize + 1];
        originalMapX = new Float[samplingSize + 1];
        List<Float> tempMapArr = new ArrayList<>();
        // Spacing of bar centres; with 23 gaps the first bar is centred on x = 0 and the last on x
        // = width, so half of each end bar lies outside the view.
        float midiWidth = width * 1f / samplingSize;
        drawRects.clear();
        for (int index = 0; index <= samplingSize; index++) {
            samplingX[index] = index * midiWidth;
            // Maps the bar to a wave position from -1 at the left to 1 at the right: index 0 gives
            // -1, index 23 gives 1.
            originalMapX[index] = 2 * (index * midiWidth / width) - 1;
            tempMapArr.add(2 * (index * midiWidth / width) - 1);
            float left = index * midiWidth - rectWidth / 2;
            float height = DeviceUtils.dipToPixelsFloat(getContext(), initHeights[index]);
            drawRects.add(new RectF(left, (int) (centerHeight - height / 2), index * midiWidth + rectWidth / 2, (int) (centerHeight + height / 2)));
        }
        // usingMapX starts in left-to-right order and originalMapX is shuffled afterwards, so the
        // first frames show the bars drifting from an ordered wave toward the shuffled one.
        usingMapX = tempMapArr.toArray(new Float[tempMapArr.size()]);
        shuffleMaps();
    }


    private void animateInitPos() {
        // The int values themselves are unused; the animator only posts a redraw on each update
        // for one second.
        initPosAnimator = ValueAnimator.ofInt(0, 60);
        initPosAnimator.addUpdateListener(animation -> {
            postInvalidate();
        });
        initPosAnimator.setDuration(1000);
        initPosAnimator.start();
    }

    public void setAmplitude(int value) {
        if (shuffleIndex % 60 == 0) {
            shuffleMaps();
        }
        shuffleIndex++;
        // Stored unclamped; onDraw reaches it gradually through softerChangeVolume.
        this.targetVolume = value;
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        if (paintVoicLine != null) {
            this.paintVoicLine.setColor(lineColor);
        }
    }

    public void startPlay() {
        // Calling this while playback is already running does nothing.
        if (invalidateAnimator != null && (invalidateAnimator.isStarted() || invalidateAnimator.isRunning())) {
            return;
        }
        // Cancelling the return animation first lets the playback branch of onDraw carry on from
        // wherever the bars are.
        stopInitPos();
        shuffleIndex = 0L;
        invalidateAnimator = ValueAnimator.ofInt(0, 60);
        invalidateAnimator.addUpdateListener(animation -> {
            // Each animation update picks a fresh random target between 10 and 120 from
            // RandomUtils, and setAmplitude requests the redraw that advances all the easing.
            int randomVolume = RandomUtils.nextRandomInt(10, 120);
            setAmplitude(randomVolume);
        });
        // Repeats until stopPlay or detaching cancels it.
        invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        invalidateAnimator.setDuration(1000);
        invalidateAnimator.start();
    }

    public void stopPlay() {
        stopInvalidateAnimator();
        shuffleIndex = 0L;
        // The bars ease back to their resting heights instead of freezing at the last playback
        // height.
        animateInitPos();
    }

    private void stopInvalidateAnimator() {
        if (invalidateAnimator != null) {
            // Listeners are removed before cancel, so no update or end callback runs after
            // stopping.
            invalidateAnimator.removeAllUpdateListeners();
            invalidateAnimator.removeAllListeners();
            invalidateAnimator.cancel();
        }
    }

    private void stopInitPos() {
        if (initPosAnimator != null) {
            initPosAnimator.removeAllUpdateListeners();
            initPosAnimator.removeAllListeners();
            initPosAnimator.cancel();
        }
    }
}
