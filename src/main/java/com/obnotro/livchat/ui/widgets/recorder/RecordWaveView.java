/*
 * Draws bars for the most recent amplitude samples and a clockwise arc for elapsed progress.
 * onAmplitudeUpdate appends normalised samples to a window of at most 40, onProgress stores the
 * elapsed value, and both redraw; reset empties both.
 */
package com.obnotro.livchat.ui.widgets.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Recording wave: one bar per amplitude sample, and a ring that closes as the recording reaches
 * its maximum length (in seconds).
 */
public class RecordWaveView extends View {
    private static final int MAX_BARS = 40;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Float> amplitudes = new ArrayList<>();
    private int maxProgress = 60;
    private int progress;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFFE91E63);
        progressPaint.setColor(0xFFE91E63);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6f);
    }

    public void setMaxProgress(int maxProgress) {
        // Kept at 1 or more so the sweep division in onDraw never divides by zero.
        this.maxProgress = Math.max(1, maxProgress);
    }

    /**
     * amplitude is the sampled level in decibels (AmplitudeSampler: 20·log10(max amplitude / 100),
     * 0 to about 50).
     */
    public void onAmplitudeUpdate(double amplitude) {
        // Levels of 50 or more saturate at 1; for example, 25 becomes 0.5.
        amplitudes.add((float) Math.min(1d, amplitude / 50d));
        if (amplitudes.size() > MAX_BARS) {
            // Dropping the oldest sample keeps at most MAX_BARS bars, so the wave scrolls left as
            // new samples arrive.
            amplitudes.remove(0);
        }
        invalidate();
    }

    public void onProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void reset() {
        amplitudes.clear();
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / (float) MAX_BARS;
        float middle = getHeight() / 2f;
        for (int i = 0; i < amplitudes.size(); i++) {
            // A half-height of at least 2 pixels keeps silent samples visible as a thin line.
            float half = Math.max(2f, amplitudes.get(i) * middle);
            canvas.drawRect(i * barWidth, middle - half, i * barWidth + barWidth * 0.6f, middle + half, barPaint);
        }
        // Progress past the maximum is capped at a full circle; progress 30 of 60 sweeps 180
        // degrees from the top.
        float sweep = 360f * Math.min(progress, maxProgress) / maxProgress;
        // The 3-pixel inset is half the 6-pixel stroke, so the ring stays inside the view bounds.
        canvas.drawArc(3f, 3f, getWidth() - 3f, getHeight() - 3f, -90f, sweep, false, progressPaint);
    }
}
