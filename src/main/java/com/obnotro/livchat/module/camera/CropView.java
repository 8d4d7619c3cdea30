/*
 * Draws a square crop frame: everything outside cropRect is dimmed with translucent black, and
 * white strokes mark the border and corners. onSizeChanged centres the largest square that fits.
 * On ACTION_DOWN, onTouchEvent finds whether a corner zone or the interior was pressed and
 * snapshots the rectangle. Each ACTION_MOVE rebuilds cropRect from that snapshot plus the total
 * finger offset. A corner drag moves its two edges by one equal amount, clamped to the view bounds
 * and to minSize. Callers read the result through getCropRect, which returns the live field, not a
 * copy.
 */
package com.obnotro.livchat.module.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obnotro.livchat.utility.DeviceUtils;

import appcontext.AppContextHolder;

public class CropView extends View {

    /**
     * Chooses which drag axis drives a corner resize; set at most once per gesture in
     * onTouchEvent.
     */
    public final static int SCALE_BY_NONE = 0;
    public final static int SCALE_BY_X = 1;
    public final static int SCALE_BY_Y = 2;
    /**
     * Which part of the frame the current gesture holds, as returned by getTouchModel.
     */
    public final static int TOUCH_NONE = 0;
    public final static int TOUCH_LEFT_TOP = 1;
    public final static int TOUCH_RIGHT_TOP = 2;
    public final static int TOUCH_LEFT_BOTTOM = 3;
    public final static int TOUCH_RIGHT_BOTTOM = 4;
    public final static int TOUCH_CENTER = 5;

    /**
     * Fill for the four strips outside cropRect.
     */
    private Paint outLayerPaint = new Paint();
    private RectF cropRect = new RectF();
    /**
     * Length of each corner stroke in pixels (28dp), and how far each corner's touch zone reaches
     * inside the frame.
     */
    private float cornerLength;
    private Paint borderPaint = new Paint();
    private Paint cornetPaint = new Paint();
    /**
     * Half the corner stroke width; corner lines are inset by this so the thick stroke lies inside
     * the frame edge.
     */
    private float halfCorner;
    /**
     * How far outside the frame, in pixels (6dp), a touch still counts as a corner hit.
     */
    private float touchOffset;
    /**
     * Smallest side, in pixels (64dp), that a corner drag may shrink the frame to.
     */
    private float minSize;

    public CropView(Context context) {
        super(context);
        init();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        outLayerPaint.setColor(Color.argb(0x9A, 0x00, 0x00, 0x00));
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Sizes are dp values converted through the context held in AppContextHolder, not the
        // view's own context.
        cornerLength = DeviceUtils.dipToPixelsFloat(AppContextHolder.context, 28);
        float width = DeviceUtils.dipToPixelsFloat(AppContextHolder.context, 4);
        cornetPaint.setStrokeWidth(width);
        cornetPaint.setColor(Color.WHITE);
        halfCorner = width / 2;
        touchOffset = DeviceUtils.dipToPixelsFloat(AppContextHolder.context, 6);
        minSize = DeviceUtils.dipToPixelsFloat(AppContextHolder.context, 64);
    }

    public RectF getCropRect() {
        return cropRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The top and bottom bands span the full width, while the left and right pieces span only
        // the crop height, so the four strips never overlap and no pixel is darkened twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, outLayerPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), outLayerPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, outLayerPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, outLayerPaint);
        // The stroke is 2px wide and centred on its path, so the 1px inset keeps all of it inside
        // cropRect rather than half over the dimmed area.
        canvas.drawRect(cropRect.left + 1, cropRect.top + 1, cropRect.right - 1, cropRect.bottom - 1, borderPaint);
        drawCorner(canvas);
    }

    /**
     * Each corner gets two cornerLength lines along its edges, and each line is shifted inward by
     * halfCorner so its full width sits inside the frame. With a 4dp stroke at density 2 (8px),
     * halfCorner is 4px, and the top-left horizontal line runs at top+4 from left to
     * left+cornerLength.
     */
    private void drawCorner(Canvas canvas) {
        float cornetLeft = cropRect.left + halfCorner;
        float cornetTop = cropRect.top + halfCorner;
        float cornetRight = cropRect.right - halfCorner;
        float cornetBottom = cropRect.bottom - halfCorner;
        canvas.drawLine(cropRect.left, cornetTop, cropRect.left + cornerLength, cornetTop, cornetPaint);
        canvas.drawLine(cornetLeft, cropRect.top, cornetLeft, cropRect.top + cornerLength, cornetPaint);

        canvas.drawLine(cropRect.right, cornetTop, cropRect.right - cornerLength, cornetTop, cornetPaint);
        canvas.drawLine(cornetRight, cropRect.top, cornetRight, cropRect.top + cornerLength, cornetPaint);

        canvas.drawLine(cropRect.left, cornetBottom, cropRect.left + cornerLength, cornetBottom, cornetPaint);
        canvas.drawLine(cornetLeft, cropRect.bottom, cornetLeft, cropRect.bottom - cornerLength, cornetPaint);

        canvas.drawLine(cropRect.right, cornetBottom, cropRect.right - cornerLength, cornetBottom, cornetPaint);
        canvas.drawLine(cornetRight, cropRect.bottom, cornetRight, cropRect.bottom - cornerLength, cornetPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resets the frame to the largest centred square on every size change, discarding user
        // edits. For w=1080 and h=1920: left 0, right 1080, top (1920-1080)/2=420, bottom 1500.
        // Integer division rounds an odd difference down.
        if (w < h) {
            cropRect.left = 0;
            cropRect.right = w;
            cropRect.top = (h - w) / 2;
            cropRect.bottom = cropRect.top + w;
        } else {
            cropRect.top = 0;
            cropRect.bottom = h;
            cropRect.left = (w - h) / 2;
            cropRect.right = cropRect.left + h;
        }
    }

    /**
     * Touch position at ACTION_DOWN; moves are measured from here, not from the previous event.
     */
    PointF startPoint = new PointF();
    /**
     * Copy of cropRect at ACTION_DOWN; every move recomputes from it, so clamping on one event
     * never carries into the next.
     */
    RectF startRect = new RectF();
    int touchModel = TOUCH_NONE;
    /**
     * Reset to SCALE_BY_NONE on each down; once set to X or Y it stays for the rest of the
     * gesture.
     */
    int scaleBy = SCALE_BY_NONE;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startPoint.x = event.getX();
                startPoint.y = event.getY();
                touchModel = getTouchModel(startPoint);
                // Returning false for a down outside every zone declines the gesture, so its later
                // events are not delivered here; all other events return true.
                if (touchModel == TOUCH_NONE) {
                    return false;
                }
                startRect.set(cropRect);
                scaleBy = SCALE_BY_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                final float distanceX = event.getX() - startPoint.x;
                final float distanceY = event.getY() - startPoint.y;
                // The axis locks only once the two drag components differ by more than 10px and
                // the event carries batched history. Until then every corner case follows
                // distanceX. Example: dx=30, dy=5 gives |30-5|=25>10, so SCALE_BY_X.
                if (scaleBy == SCALE_BY_NONE && Math.abs(Math.abs(distanceX) - Math.abs(distanceY)) > 10 && event.getHistorySize() > 0) {
                    scaleBy = Math.abs(distanceX) > Math.abs(distanceY) ? SCALE_BY_X : SCALE_BY_Y;
                }

                // 拖动角点时保持裁剪框为正方形
                switch (touchModel) {
                    case TOUCH_LEFT_TOP:
                        // One signed distance moves both left and top. Each edge is clamped on its
                        // own, and the result with the smaller magnitude wins, so both edges stay
                        // legal. Example: left=100, top=40, distance -60 gives scaleLeft -60,
                        // scaleTop -40, so both move by -40.
                        final float leftTopDistance = scaleBy == SCALE_BY_Y ? distanceY : distanceX;
                        float scaleLeft, scaleTop;
                        if (leftTopDistance < 0 && startRect.left + leftTopDistance < 0) {
                            scaleLeft = -startRect.left;
                        } else if (leftTopDistance > 0 && startRect.right - (startRect.left + leftTopDistance) < minSize) {
                            scaleLeft = startRect.right - startRect.left - minSize;
                        } else {
                            scaleLeft = leftTopDistance;
                        }
                        if (leftTopDistance < 0 && startRect.top + leftTopDistance < 0) {
                            scaleTop = -startRect.top;
                        } else if (leftTopDistance > 0 && startRect.bottom - (startRect.top + leftTopDistance) < minSize) {
                            scaleTop = startRect.bottom - startRect.top - minSize;
                        } else {
                            scaleTop = leftTopDistance;
                        }
                        float scaleOffset = Math.abs(scaleLeft) < Math.abs(scaleTop) ? scaleLeft : scaleTop;
                        cropRect.left = startRect.left + scaleOffset;
                        cropRect.top = startRect.top + scaleOffset;
                        break;
                    case TOUCH_RIGHT_TOP:
                        float rightTopDistance;
                        float rightOffset, topOffset;
                        // A positive rightTopDistance grows the frame: right moves out and top
                        // moves up by the same amount. A vertical-locked drag is negated, so
                        // dragging upward also grows it.
                        if (scaleBy == SCALE_BY_Y) {
                            rightTopDistance = -distanceY;
                        } else {
                            rightTopDistance = distanceX;
                        }
                        // The same move written as a top-edge offset; its clamped value is negated
                        // back below before it is compared with rightOffset. Example: width 1080,
                        // right 1000, top 300, dx=+150 gives rightOffset 80 and topOffset -150, so
                        // right becomes 1080 and top 220.
                        final float topDistance = -rightTopDistance;
                        if (rightTopDistance > 0 && startRect.right + rightTopDistance > getWidth()) {
                            rightOffset = getWidth() - startRect.right;
                        } else if (rightTopDistance < 0 && (startRect.right + rightTopDistance - startRect.left < minSize)) {
                            rightOffset = -(startRect.right - startRect.left - minSize);
                        } else {
                            rightOffset = rightTopDistance;
                        }
                        if (topDistance < 0 && startRect.top + topDistance < 0) {
                            topOffset = -startRect.top;
                        } else if (topDistance > 0 && (startRect.bottom - (startRect.top + topDistance) < minSize)) {
                            topOffset = startRect.bottom - startRect.top - minSize;
                        } else {
                            topOffset = topDistance;
                        }
                        float moveDistance = Math.abs(rightOffset) < Math.abs(topOffset) ? rightOffset : -topOffset;
                        cropRect.right = startRect.right + moveDistance;
                        cropRect.top = startRect.top - moveDistance;
                        break;
                    case TOUCH_LEFT_BOTTOM:
                        // This is the top-right case mirrored. A positive value shrinks the frame
                        // by moving left rightward and bottom upward. With the vertical lock,
                        // dragging down grows it.
                        float leftBottomDistance = scaleBy == SCALE_BY_Y ? -distanceY : distanceX;
                        // The same move as a bottom-edge offset, clamped to the view height and
                        // minSize, then negated back before the smaller magnitude is picked.
                        final float bottomDragDistance = -leftBottomDistance;
                        float leftOffset, bottomOffset;
                        if (leftBottomDistance < 0 && startRect.left + leftBottomDistance < 0) {
                            leftOffset = -startRect.left;
                        } else if (leftBottomDistance > 0 && (startRect.right - (startRect.left + leftBottomDistance) < minSize)) {
                            leftOffset = startRect.right - startRect.left - minSize;
                        } else {
                            leftOffset = leftBottomDistance;
                        }

                        if (bottomDragDistance > 0 && startRect.bottom + bottomDragDistance > getHeight()) {
                            bottomOffset = getHeight() - startRect.bottom;
                        } else if (bottomDragDistance < 0 && (startRect.bottom + bottomDragDistance - startRect.top < minSize)) {
                            bottomOffset = -(startRect.bottom - startRect.top - minSize);
                        } else {
                            bottomOffset = bottomDragDistance;
                        }
                        float leftBottomMove = Math.abs(leftOffset) < Math.abs(bottomOffset) ? leftOffset : -bottomOffset;
                        cropRect.left = startRect.left + leftBottomMove;
                        cropRect.bottom = startRect.bottom - leftBottomMove;
                        break;
                    case TOUCH_RIGHT_BOTTOM:
                        // Right and bottom move by the same signed amount. Each is clamped to the
                        // view size and to minSize, and the smaller magnitude is kept.
                        final float rightBottomDistance = scaleBy == SCALE_BY_Y ? distanceY : distanceX;
                        float rightDistance, bottomDistance;
                        if (rightBottomDistance > 0 && startRect.right + rightBottomDistance > getWidth()) {
                            rightDistance = getWidth() - startRect.right;
                        } else if (rightBottomDistance < 0 && (startRect.right + rightBottomDistance - startRect.left < minSize)) {
                            rightDistance = -(startRect.right - startRect.left - minSize);
                        } else {
                            rightDistance = rightBottomDistance;
                        }

                        if (rightBottomDistance > 0 && startRect.bottom + rightBottomDistance > getHeight()) {
                            bottomDistance = getHeight() - startRect.bottom;
                        } else if (rightBottomDistance < 0 && (startRect.bottom + rightBottomDistance - startRect.top < minSize)) {
                            bottomDistance = -(startRect.bottom - startRect.top - minSize);
                        } else {
                            bottomDistance = rightBottomDistance;
                        }
                        float rightBottomMove = Math.abs(rightDistance) < Math.abs(bottomDistance) ? rightDistance : bottomDistance;
                        cropRect.right = startRect.right + rightBottomMove;
                        cropRect.bottom = startRect.bottom + rightBottomMove;
                        break;
                    case TOUCH_CENTER:
                        // Moves the whole frame without resizing. The x and y offsets are clamped
                        // separately, so with left already at 0 a leftward drag adds 0 to x while
                        // y still follows the finger.
                        float centerX, centerY;
                        if (distanceX < 0 && startRect.left + distanceX < 0) {
                            centerX = -startRect.left;
                        } else if (distanceX > 0 && startRect.right + distanceX > getWidth()) {
                            centerX = getWidth() - startRect.right;
                        } else {
                            centerX = distanceX;
                        }

                        if (distanceY < 0 && startRect.top + distanceY < 0) {
                            centerY = -startRect.top;
                        } else if (distanceY > 0 && startRect.bottom + distanceY > getHeight()) {
                            centerY = getHeight() - startRect.bottom;
                        } else {
                            centerY = distanceY;
                        }
                        cropRect.left = startRect.left + centerX;
                        cropRect.right = startRect.right + centerX;
                        cropRect.top = startRect.top + centerY;
                        cropRect.bottom = startRect.bottom + centerY;
                        break;
                }
                // Schedules onDraw with the new cropRect; actions other than down and move leave
                // the rectangle where it is.
                postInvalidate();
                break;
        }
        return true;
    }

    /**
     * Inclusive on all four edges, so a touch exactly on the border still counts as inside.
     */
    private boolean isPointInRect(PointF point, RectF rect) {
        if (point.x < rect.left || point.x > rect.right) {
            return false;
        }
        if (point.y < rect.top || point.y > rect.bottom) {
            return false;
        }
        return true;
    }

    /**
     * Tests the top-left, top-right, bottom-left and bottom-right zones in that order, then the
     * interior, and the first hit wins. Each corner zone reaches touchOffset outside the frame and
     * cornerLength inside it. A touch just outside the frame near the middle of an edge hits
     * nothing and yields TOUCH_NONE.
     */
    private int getTouchModel(PointF point) {
        // One fresh rectangle per call, reused for all four corner zones.
        RectF pointRect = new RectF();

        pointRect.left = cropRect.left - touchOffset;
        pointRect.top = cropRect.top - touchOffset;
        pointRect.right = cropRect.left + cornerLength;
        pointRect.bottom = cropRect.top + cornerLength;
        if (isPointInRect(point, pointRect)) {
            return TOUCH_LEFT_TOP;
        }

        pointRect.left = cropRect.right - cornerLength;
        pointRect.top = cropRect.top - touchOffset;
        pointRect.right = cropRect.right + touchOffset;
        pointRect.bottom = cropRect.top + cornerLength;
        if (isPointInRect(point, pointRect)) {
            return TOUCH_RIGHT_TOP;
        }

        pointRect.left = cropRect.left - touchOffset;
        pointRect.top = cropRect.bottom - cornerLength;
        pointRect.right = cropRect.left + cornerLength;
        pointRect.bottom = cropRect.bottom + touchOffset;
        if (isPointInRect(point, pointRect)) {
            return TOUCH_LEFT_BOTTOM;
        }

        pointRect.left = cropRect.right - cornerLength;
        pointRect.top = cropRect.bottom - cornerLength;
        pointRect.right = cropRect.right + touchOffset;
        pointRect.bottom = cropRect.bottom + touchOffset;
        if (isPointInRect(point, pointRect)) {
            return TOUCH_RIGHT_BOTTOM;
        }

        if (isPointInRect(point, cropRect)) {
            return TOUCH_CENTER;
        }
        return TOUCH_NONE;
    }
}
