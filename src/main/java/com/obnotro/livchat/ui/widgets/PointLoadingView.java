/*
 * Draws three dots in a row as a loading indicator and highlights one at a time. Each onDraw call
 * advances a frame counter. Once the counter passes duration, the highlighted index steps through
 * 0, 1, 2. The final invalidate keeps redrawing for as long as the view is drawn.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointLoadingView extends View {
    private Paint activePaint;
    private Paint inactivePaint;

    /**
     * Draws per highlight step: onDraw lets frames reach 21 before resetting, so after the first
     * step each dot stays highlighted for 22 draws.
     */
    private int duration = 20;
    private int frames = 0;
    private int index = 0;

    public PointLoadingView(Context context) {
        super(context);
        init();
    }

    public PointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inactivePaint = new Paint();
        inactivePaint.setAntiAlias(true);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#99FFFFFF"));

        activePaint = new Paint();
        activePaint.setAntiAlias(true);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#CCFFFFFF"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Half the height, so the highlighted dot fills the view's height; for a height of 20 the
        // big dot has radius 10 and the other two have radius 5.
        int pointRadius = height / 2;
        int radius = pointRadius;
        int smallRadius = pointRadius / 2;
        if (frames++ > duration) {
            frames = 0;
            index++;
            index %= 3;
        }
        canvas.drawCircle(radius, radius, index == 0 ? radius : smallRadius, (index == 0 ? activePaint : inactivePaint));
        canvas.drawCircle(width / 2, radius, index == 1 ? radius : smallRadius, (index == 1 ? activePaint : inactivePaint));
        canvas.drawCircle(width - radius, radius, index == 2 ? radius : smallRadius, (index == 2 ? activePaint : inactivePaint));
        invalidate();
    }
}
