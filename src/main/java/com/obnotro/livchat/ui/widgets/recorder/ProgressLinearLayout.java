/*
 * Draws a translucent dark overlay over the left part of the layout, its width proportional to the
 * stored progress; each setProgress clamps the value and asks for a redraw.
 */
package com.obnotro.livchat.ui.widgets.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Voice-message bubble that fills from the left as the clip plays; setProgress takes 0..100.
 */
public class ProgressLinearLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressLinearLayout(Context context) {
        this(context, null);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, so without this the overlay would never be
        // painted.
        setWillNotDraw(false);
        paint.setColor(0x33000000);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            // For example, progress 25 on a 400-pixel-wide view covers 0 to 100 pixels.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
    }
}
