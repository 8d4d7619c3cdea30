/*
 * Draws 25 vertical bars on the view's midline whose heights follow a sine wave that shifts over
 * time and is damped toward both ends. onSizeChanged lays out the bars and gives each a wave
 * position from -1 to 1. onDraw derives the wave phase from the time since startAt, eases the
 * volume toward the target set by setAmplitude, and sets each bar's height straight from
 * calcValue. The view itself requests redraws only in setAmplitude, so its own code moves the wave
 * only while amplitudes keep arriving.
 */
package com.obnotro.livchat.ui.widgets.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceLineView extends View {
    /**
     * 矩形填充画笔
     */
    private Paint paintVoicLine;
    /**
     * 整个view宽高
     */
    private int width = 0;
    private int height;
    private int centerHeight;
    /**
     * 矩形宽度
     */
    private float rectWidth = DeviceUtils.dipToPixels(App.instance, 2);
    private float rectInitHeight = DeviceUtils.dipToPixels(App.instance, 2);
    /**
     * 采样点数量
     */
    private int samplingSize;
    /**
     * 默认采样点数量
     */
    private final int DEFAULT_SAMPLING_SIZE = 24;
    /**
     * 采样点坐标
     */
    private float[] samplingX;
    /**
     * 临时绘制矩形存储list
     */
    private List<RectF> drawRects = new ArrayList<>();

    /**
     * 采样点对应的振幅值
     */
    private SparseArray<Double> recessionFuncs = new SparseArray<>();
    /**
     * 频宽参数
     */
    private float pathArg = 0.35F;
    /**
     * 控制变量
     */
    private float[] mapX;
    private float offsetSpeed;//速度
    /**
     * Milliseconds per unit of phase; because onDraw takes deviation % 2, the wave pattern repeats
     * every 2400 ms.
     */
    private final float DEFAULT_OFFSET_SPEED = 1200;
    /**
     * Time origin of the wave phase; setVisibility resets it when the view becomes visible.
     */
    private long startAt = System.currentTimeMillis();
    private float volume = 0;
    private int targetVolume = 1;
    private int sensibility;
    private final int DEFAULT_SENSIBILITY = 5;//默认灵敏度
    /**
     * At 2.2 per frame, volume eased from 50 to 80 takes 14 frames.
     */
    private float perVolume;//音量调节速度

    public VoiceLineView(Context context) {
        super(context);
        init();
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        offsetSpeed = DEFAULT_OFFSET_SPEED;
        sensibility = DEFAULT_SENSIBILITY;
        perVolume = 2.2f;
        samplingSize = DEFAULT_SAMPLING_SIZE;
    }


    @Override
    public void onDraw(Canvas canvas) {
        long time = (System.currentTimeMillis() - startAt);
        float deviation = time / offsetSpeed;
        softerChangeVolume();
        for (int index = 0; index <= samplingSize; index++) {
            float value = (float) (volume * calcValue(mapX[index], deviation));
            float finalVal = pathArg * value * volume * 0.01f;
            RectF rect = drawRects.get(index);
            // abs folds negative sine values so each bar stays symmetric about the midline; the
            // floor keeps bars at least rectInitHeight tall.
            float rectHeight = Math.max(Math.abs(finalVal), rectInitHeight / 2);
            // The edges jump straight to the computed height each frame; only the volume is eased.
            rect.top = (int) (centerHeight - rectHeight);
            rect.bottom = (int) (centerHeight + rectHeight);
        }
        drawVoiceRect(canvas);
    }

    private double calcValue(float mapX, float deviation) {
        double tempRecessionVal, result;
        int tempKey = (int) (mapX * 1000);
        // Subtracting (deviation % 2)·π shifts the phase over time; at 600 ms deviation is 0.5, so
        // the bar at position 0 reads sin(-π/2) = -1.
        double originY = Math.sin(Math.PI * (mapX) - deviation % 2 * Math.PI);
        // Per-view cache of 2/(x²+2), keyed by position truncated to thousandths; it depends only
        // on position, not on time, so the first frame fills it.
        if (recessionFuncs.indexOfKey(tempKey) >= 0) {
            tempRecessionVal = recessionFuncs.get(tempKey);
        } else {
            tempRecessionVal = 2 / (Math.pow(mapX, 2) + 2);
            recessionFuncs.put(tempKey, tempRecessionVal);
        }
        result = originY * tempRecessionVal;
        return result;
    }

    private void drawVoiceRect(Canvas canvas) {
        if (paintVoicLine == null) {
            paintVoicLine = new Paint();
            paintVoicLine.setColor(Color.WHITE);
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
        centerHeight = h >> 1;
        samplingX = new float[samplingSize + 1];
        mapX = new float[samplingSize + 1];
        // With 24 gaps, the 25 bar centres run from x = 0 to x = width.
        float midiWidth = width * 1f / samplingSize;
        drawRects.clear();
        for (int index = 0; index <= samplingSize; index++) {
            samplingX[index] = index * midiWidth;
            mapX[index] = 2 * (index * midiWidth / width) - 1;
            // Each bar is rectInitHeight tall until the first draw.
            drawRects.add(new RectF(index * midiWidth - rectWidth / 2, (int) (centerHeight - rectInitHeight / 2), index * midiWidth + rectWidth / 2, (int) (centerHeight + rectInitHeight / 2)));
        }
    }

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

    public void setAmplitude(int value) {
        // Values below 10 are raised to 10, then scaled by sensibility 5 and capped at 80, so
        // targets fall between 50 and 80: 3 gives 50, 14 gives 70, 20 gives 80.
        value = Math.min(80, Math.max(10, value) * sensibility);
        targetVolume = value;
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Computed before super changes the visibility, so only a change from hidden to visible
        // restarts the wave phase.
        boolean becomesVisible = visibility == View.VISIBLE &&
                getVisibility() != View.VISIBLE;
        super.setVisibility(visibility);
        if (becomesVisible) {
            startAt = System.currentTimeMillis();
        }
    }

    public void reset() {
    }
}
