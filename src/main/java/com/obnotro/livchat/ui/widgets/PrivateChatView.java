/*
 * Paints a fading colored band along all four edges and a line of text in the middle, and fades
 * both in when the view becomes visible. onSizeChanged builds the four edge gradients and the text
 * position from the new size. onDraw reads these together with layerAlpha and textAlpha.
 * onVisibilityChanged restarts the two animators that drive the fade.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;

public class PrivateChatView extends View {

    private Paint mPaint;
    private Paint textPaint;

    private int layer;

    private LinearGradient mLinearGradientTop;

    private LinearGradient mLinearGradientLeft;

    private LinearGradient mLinearGradientRight;

    private LinearGradient mLinearGradientBottom;

    private int width, height;
    private int startColor;
    private int endColor;

    private int gradientHeight;
    private String text;
    private int textStartX;
    private int textStartY;

    /**
     * Package-visible alphas read by onDraw; both start at 0, so the edge layer is fully
     * transparent and the text is skipped until they change.
     */
    int textAlpha = 0;
    int layerAlpha = 0;
    private ValueAnimator layerAnimator;
    private ValueAnimator alphaAnimate;

    public PrivateChatView(Context context) {
        super(context);
        init();
    }

    public PrivateChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivateChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void alphaAnimate() {
        // Cancelling a running animator before replacing it keeps two animators from sending
        // updates at once when the view is shown again in the middle of a fade.
        if (layerAnimator != null && layerAnimator.isRunning()) {
            layerAnimator.cancel();
        }
        layerAnimator = ValueAnimator.ofInt(0, 255);
        layerAnimator.addUpdateListener(new PrivateChatAlphaUpdateListener(this, 0));
        layerAnimator.setDuration(800L);
        layerAnimator.start();

        if (alphaAnimate != null && alphaAnimate.isRunning()) {
            alphaAnimate.cancel();
        }
        // The six keyframes split the animated fraction into five equal spans: the value rises to
        // 255 in the first, holds for the next three, and falls to 0 in the last.
        alphaAnimate = ValueAnimator.ofInt(0, 255, 255, 255, 255, 0);
        alphaAnimate.addUpdateListener(new PrivateChatAlphaUpdateListener(this, 1));
        alphaAnimate.setDuration(4000L);
        alphaAnimate.start();
    }

    private void init() {
        startColor = Color.parseColor("#3DB00083");
        endColor = Color.parseColor("#00D800B9");
        gradientHeight = DeviceUtils.dipToPixels(getContext(), 56);
        text = getResources().getString(R.string.private_chat_started);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getContext().getResources().getDisplayMetrics()));


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The edges are drawn into an offscreen layer that is composited at layerAlpha, so all
        // four bands fade as one image; restoring before the text keeps textAlpha independent of
        // the layer alpha.
        layer = canvas.saveLayerAlpha(0, 0, width, height, layerAlpha);
        // top
        mPaint.setShader(mLinearGradientTop);
        canvas.drawRect(0, 0, width, gradientHeight, mPaint);
        // left
        mPaint.setShader(mLinearGradientLeft);
        canvas.drawRect(0, 0, gradientHeight, height, mPaint);

        // right
        mPaint.setShader(mLinearGradientRight);
        canvas.drawRect(width - gradientHeight, 0, width, height, mPaint);
        // bottom
        mPaint.setShader(mLinearGradientBottom);
        canvas.drawRect(0, height - gradientHeight, width, height, mPaint);
        canvas.restoreToCount(layer);
        if (textAlpha != 0) {
            textPaint.setAlpha(textAlpha);
            canvas.drawText(text, textStartX, textStartY, textPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = getWidth();
        this.height = getHeight();
        // The top and left bands run from startColor at the outer edge to endColor at
        // gradientHeight inward; the right and bottom bands pass the colors reversed, so
        // startColor again sits at the outer edge.
        mLinearGradientTop = new LinearGradient(
                0,
                0,
                0,
                gradientHeight,
                new int[]{startColor, endColor},
                new float[]{0, 1},
                Shader.TileMode.CLAMP);

        mLinearGradientLeft = new LinearGradient(
                0,
                0,
                gradientHeight,
                0,
                new int[]{startColor, endColor},
                new float[]{0, 1},
                Shader.TileMode.CLAMP
        );
        mLinearGradientRight = new LinearGradient(width - gradientHeight, 0, width, 0, new int[]{endColor, startColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        mLinearGradientBottom = new LinearGradient(0, height - gradientHeight, 0, height, new int[]{endColor, startColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);

        float textWidth = textPaint.measureText(text);
        // Centers the text horizontally: for width 1080 and text 400 px wide the start is 340; y
        // is the baseline, so the text sits just above the vertical middle.
        textStartX = (int) ((width - textWidth) / 2);
        textStartY = height / 2;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility passed here may belong to an ancestor, so the fade also restarts when a
        // hidden parent is shown again.
        if (visibility == View.VISIBLE) {
            alphaAnimate();
        }
    }
}
