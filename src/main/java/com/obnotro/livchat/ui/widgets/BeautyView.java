/*
 * A horizontal ruler-style selector: a baseline with a tick at the centre of each equal-width
 * cell, a label under each tick, and a gradient circle that sits on the selected tick. init reads
 * the styled attributes and builds the three paints. onSizeChanged derives the cell width and
 * origin from the view size and label count, then places the circle and rebuilds the tick path.
 * onDraw paints the path, then the circle, then the labels. On touch, a tap away from the circle
 * snaps to the tapped cell, and a horizontal drag of the circle moves it within the first and last
 * tick and snaps to the nearest cell on release; scrollCircleToIndex animates each snap and
 * notifies the listener.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.obnotro.livchat.R;

public class BeautyView extends View {
    // 大小
    private int width, height;

    /**
     * Origin of the ruler, set in onSizeChanged and zero before it: X is the centre of the first
     * cell (half a cell width) and Y is the top of the ticks.
     */
    private int graduatedStartX = 0;
    private int graduatedStartY = 0;
    // 每格画笔
    private Paint graduatedPaint;
    // 每格颜色
    private int graduatedColor;
    // 每格之间的间距
    private int singleGraduatedWidth;
    // 每格的高度
    private int graduatedHeight;
    // 每格画笔宽度
    private int graduatedStrokeWidth;
    // 总共的路径
    private Path graduatedPath;
    // 每格的描述
    private CharSequence[] graduatedDes;
    // 选中的每格索引
    private int selectedGraduatedIndex;

    // 圆画笔
    private Paint circlePaint;
    // 圆颜色
    private int circleSelectedColor;
    /**
     * Outer colour of the circle's radial gradient; at half alpha it is also the colour of the
     * halo ring.
     */
    private int circleGradientColor;
    // 内半径
    private int circleRadius;
    // X坐标
    private float circleX;
    // Y坐标
    float circleY;
    // 颜色渐变的半径
    private int gradientSpace;
    // 文本画笔
    private Paint textPaint;

    // 文本大小
    private int textSize;
    // 文本高度
    private float textHeight;
    // 文本颜色
    private int textUnselectedColor;
    /**
     * Used only for the label at selectedGraduatedIndex.
     */
    private int textSelectedColor;
    /**
     * The latest snap animation, kept so that a new snap can cancel one still running.
     */
    private ValueAnimator scrollAnimator;
    private DecelerateInterpolator decelerateInterpolator;
    // Touch相关
    private int touchSlop;
    /**
     * Last pointer position; reset after every move that counts as a drag, so that each move's X
     * delta is incremental.
     */
    private int startX, startY;
    /**
     * Becomes true once horizontal travel within the current gesture reaches touchSlop.
     */
    private boolean isMove;
    /**
     * Set on ACTION_DOWN when the press lands near the circle; decides between dragging the circle
     * and tapping a cell.
     */
    private boolean isCircleTouch = false;

    /**
     * Called from scrollCircleToIndex only when a snap changes the selected index.
     */
    private IndexChangedListener graduatedChangedListener;

    public BeautyView(Context context) {
        super(context);
        // With a null AttributeSet, every attribute read in init falls back to its default.
        init(null, 0);
    }

    /**
     * 给颜色添加透明度
     */
    private int alphaColor(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * 绘制点击的圆
     */
    private void drawCircle(Canvas canvas) {
        canvas.save();
        circlePaint.setColor(circleSelectedColor);
        // The shader is rebuilt on every draw because its centre follows circleX and circleY,
        // which move during drags and animations.
        circlePaint.setShader(new RadialGradient(circleX, circleY, circleRadius,
                new int[]{circleSelectedColor, circleGradientColor}, new float[]{0, 1}, Shader.TileMode.CLAMP));
        canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        // The shader must be cleared, or the halo would be painted with the gradient instead of a
        // flat colour.
        circlePaint.setShader(null); // 清空
        circlePaint.setColor(alphaColor(circleGradientColor, 127));
        // The halo is drawn after the inner disc with a half-transparent fill, so it tints the
        // disc and extends gradientSpace pixels past it.
        canvas.drawCircle(circleX, circleY, circleRadius + gradientSpace, circlePaint);
        canvas.restore();
    }

    /**
     * 绘制Graduate
     */
    private void drawGraduate(Canvas canvas) {
        canvas.save();
        canvas.drawPath(graduatedPath, graduatedPaint);
        canvas.restore();
    }

    /**
     * 绘制文本
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < graduatedDes.length; i++) {
            float textWidth = measureTextWidth(graduatedDes[i], textPaint);
            // 刚好显示在每格中间
            textPaint.setColor(i == selectedGraduatedIndex ? textSelectedColor : textUnselectedColor);
            // X centres each label under its tick. For example, width 600 with 3 labels gives a
            // cell width of 200 and startX 100, so a 40 px label 1 starts at 200 + 100 - 20 = 280.
            // Y puts the baseline one text height plus one circle radius below the ruler's
            // baseline.
            canvas.drawText(graduatedDes[i].toString(),
                    i * singleGraduatedWidth + graduatedStartX - textWidth / 2,
                    graduatedStartY + graduatedHeight + textHeight + circleRadius, textPaint);
        }
        canvas.restore();
    }

    /**
     * 根据点击位置判断索引
     */
    private int getIndex(int x, int y) {
        // Cell i covers x from i*w to (i+1)*w with its tick at the centre, so integer division
        // picks the cell and min clamps the leftover pixels at the right edge. With w 200 and 3
        // labels, x 450 gives 2 and x 600 gives 3, clamped to 2. y is ignored.
        return Math.min(x / singleGraduatedWidth, graduatedDes.length - 1);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BeautyView);
        try {
            // Values are read by styleable index, and each default in pixels or colour applies
            // when that attribute is absent.
            circleRadius = a.getDimensionPixelOffset(1, 30);
            textSize = a.getDimensionPixelOffset(11, 30);
            circleSelectedColor = a.getColor(2, Color.GRAY);
            circleGradientColor = a.getColor(4, Color.WHITE);
            graduatedColor = a.getColor(5, Color.BLACK);
            textUnselectedColor = a.getColor(12, Color.BLACK);
            textSelectedColor = a.getColor(10, Color.BLACK);
            graduatedStrokeWidth = a.getDimensionPixelOffset(7, 4);
            graduatedHeight = a.getDimensionPixelOffset(6, 20);
            gradientSpace = a.getDimensionPixelOffset(3, 4);
            graduatedDes = a.getTextArray(8);
            if (graduatedDes == null) {
                graduatedDes = new CharSequence[]{""}; // no label array given: one unlabelled cell
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Minimum horizontal travel before a move counts as a drag.
        touchSlop = configuration.getScaledTouchSlop();

        graduatedPaint = new Paint();
        graduatedPaint.setAntiAlias(true); // 抗锯齿
        graduatedPaint.setColor(graduatedColor);//设置颜色
        graduatedPaint.setStrokeWidth(graduatedStrokeWidth);//设置宽度
        graduatedPaint.setStyle(Paint.Style.STROKE);//设置样式

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true); // 抗锯齿
        circlePaint.setColor(circleSelectedColor);//设置颜色
        circlePaint.setStyle(Paint.Style.FILL);//设置样式

        textPaint = new Paint();
        textPaint.setAntiAlias(true); // 抗锯齿
        textPaint.setColor(textUnselectedColor);//设置颜色
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));//设置样式
        // Computed once from the bold text paint; onSizeChanged and drawText both depend on it.
        textHeight = measureTextHeight(textPaint);

        graduatedPath = new Path();
        selectedGraduatedIndex = 0;
        decelerateInterpolator = new DecelerateInterpolator();
    }

    /**
     * 判断是否点击在圆内
     */
    private boolean isCircleTouch(int x, int y) {
        int RANGE = circleRadius * 2;
        // The hit box is a square of plus or minus two radii around the centre, larger than the
        // disc, so a press slightly off the circle still grabs it; a radius of 30 accepts presses
        // within 60 px on each axis.
        return Math.abs(x - circleX) <= RANGE && Math.abs(y - circleY) <= RANGE;
    }

    private void lineTo(Path path, int x, int y) {
        // Draws one cell from the pen at the top of tick x: down the tick, along the baseline to
        // the next tick, and back up, so each call leaves the pen at the top of the next tick.
        path.lineTo(x, y + graduatedHeight);
        path.lineTo(x + singleGraduatedWidth, y + graduatedHeight);
        path.lineTo(x + singleGraduatedWidth, y);
    }

    /**
     * 测量文本高度
     */
    private float measureTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height runs from the font's top to its descent, rounded up, plus 2 px. For example, top
        // -30.5 and descent 8.2 give ceil(38.7) + 2 = 41.
        return (float) (Math.ceil(fm.descent - fm.top) + 2);
    }

    /**
     * 测量文本宽度
     */
    private float measureTextWidth(CharSequence charSequence, Paint paint) {
        return paint.measureText(charSequence.toString());
    }

    /**
     * 滚动动画
     */
    private void scrollCircleToIndex(int index) {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            // Cancelling stops two animators from writing circleX at once.
            scrollAnimator.cancel();
        }
        // The animation starts from the current circleX, which may be mid-drag, and ends on the
        // tick of the target cell.
        scrollAnimator = ValueAnimator.ofFloat(circleX, graduatedStartX + index * singleGraduatedWidth);
        scrollAnimator.addUpdateListener(new AnimationUpdateDispatcher(0, this));
        scrollAnimator.setInterpolator(decelerateInterpolator);
        scrollAnimator.setDuration(200);
        scrollAnimator.start();
        // The listener fires when the animation starts, not when it ends, and the check must read
        // the old index before the index is updated below.
        if (graduatedChangedListener != null && selectedGraduatedIndex != index) {
            graduatedChangedListener.onIndexChanged(index);
        }
        selectedGraduatedIndex = index;
    }

    /**
     * 更新点击的圆位置
     */
    private void updateCircleLocation() {
        circleX = graduatedStartX + selectedGraduatedIndex * singleGraduatedWidth;
        // The circle's centre sits on the baseline, graduatedHeight below the top of the ticks.
        circleY = graduatedStartY + graduatedHeight;
        postInvalidate();
    }

    /**
     * 通过Touch更新圆的位置
     */
    private void updateCircleSize(int moveX, int moveY) {
        circleX += moveX;
        circleY += moveY;
        // Clamps X to the range from the first tick to the last. With w 200, 3 labels and startX
        // 100, that range is 100 to 500. Y is not clamped, and the only caller passes 0.
        if (circleX < graduatedStartX) {
            circleX = graduatedStartX;
        } else if (circleX > graduatedStartX + (graduatedDes.length - 1) * singleGraduatedWidth) {
            circleX = graduatedStartX + (graduatedDes.length - 1) * singleGraduatedWidth;
        }
        postInvalidate();
    }

    /**
     * 更新Graduate
     */
    private void updateGraduatedPath() {
        graduatedPath.reset();
        graduatedPath.moveTo(graduatedStartX, graduatedStartY);
        // Runs length - 1 times because n ticks enclose n - 1 cells; with a single label the path
        // is only a moveTo and draws nothing.
        for (int i = 0; i < graduatedDes.length - 1; i++) {
            lineTo(graduatedPath, graduatedStartX + i * singleGraduatedWidth, graduatedStartY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The circle is drawn over the ruler, and the labels are drawn last.
        super.onDraw(canvas);
        // 绘制Graduate
        drawGraduate(canvas);
        // 绘制点击的圆
        drawCircle(canvas);
        // 绘制每格描述
        drawText(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // Each label gets an equal share of the width, with integer division dropping the
        // remainder.
        singleGraduatedWidth = width / graduatedDes.length;
        graduatedStartX = singleGraduatedWidth / 2;
        // Vertically centres a block made of the ruler plus 1.5 radii plus one text height, using
        // integer maths for the radius part. For example, height 200, radius 30 and text height 41
        // give (200 - 45 - 41) / 2 = 57.
        graduatedStartY = (int) ((height - circleRadius * 3 / 2 - textHeight) / 2);
        // Both updates read the sizes just computed, so they must come after them.
        updateCircleLocation();
        updateGraduatedPath();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                isMove = false;
                isCircleTouch = isCircleTouch(startX, startY);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (event.getX() - startX);
                // moveY holds the absolute Y position, not a delta, and is not used for
                // positioning.
                int moveY = (int) event.getY();
                if (!isMove && Math.abs(moveX) >= touchSlop) {
                    isMove = true;
                    // Zeroing the delta on the move that crosses the slop stops the circle from
                    // jumping by the slop distance.
                    moveX = 0;
                }
                if (isMove) {
                    if (isCircleTouch) {
                        if (moveX != 0) {
                            updateCircleSize(moveX, 0);
                        }
                    }
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap away from the circle snaps to the tapped cell. A drag of the circle snaps
                // to the cell containing its centre, which is the nearest tick. A tap on the
                // circle or a drag that started elsewhere changes nothing.
                if (!isMove && !isCircleTouch) {
                    scrollCircleToIndex(getIndex((int) event.getX(), (int) event.getY()));
                } else if (isMove && isCircleTouch) {
                    scrollCircleToIndex(getIndex((int) circleX, (int) circleY));
                }
                isMove = false;
                isCircleTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled circle drag still snaps, so the circle is never left between ticks.
                if (isMove && isCircleTouch) {
                    scrollCircleToIndex(getIndex((int) circleX, (int) circleY));
                }
                isMove = false;
                isCircleTouch = false;
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setGraduatedChangedListener(IndexChangedListener graduatedChangedListener) {
        this.graduatedChangedListener = graduatedChangedListener;
    }

    public void setSelectedGraduatedIndex(int index) {
        // Stores the index only: the label colour follows on the next draw, but the circle moves
        // only when updateCircleLocation() runs from onSizeChanged, and no listener is called.
        selectedGraduatedIndex = index;
    }

    /**
     * 动画过程中更新圆的坐标
     */
    final void updateCircleLocation(float circleX, float circleY) {
        // Receives intermediate positions while a snap animation runs; postInvalidate lets it be
        // called from any thread.
        this.circleX = circleX;
        this.circleY = circleY;
        postInvalidate();
    }

    public BeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }
}
