/*
 * Draws extra layers on top of a normal image: onDraw draws the image first, then each
 * WidgetBaseHolder in list order, so later entries appear above earlier ones. Layers are added and
 * removed through the list methods, each of which schedules a redraw, and the view's current color
 * filter is handed to every layer on each draw.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

public class MultiLayerImageView extends AppCompatImageView {

    private List<WidgetBaseHolder> layerList;

    /**
     * Set on the canvas before the layers are drawn, turning on bitmap filtering and
     * anti-aliasing.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    private Rect canvasBounds;

    public MultiLayerImageView(Context context) {
        super(context);
        init(context);
    }
    public MultiLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        layerList = new ArrayList<>();
        canvasBounds = new Rect(0, 0, 0, 0);
    }

    public void onDraw(Canvas c) {
        super.onDraw(c);
        c.setDrawFilter(mDrawFilter);
        ColorFilter cf = getColorFilter();
        for (WidgetBaseHolder baseHolder : layerList) {
            // Each layer draws between save and restore, so canvas transforms it makes do not
            // carry over to the next layer.
            c.save();
            baseHolder.setColorFilter(cf);
            baseHolder.draw(c);
            c.restore();
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        canvasBounds.set(0, 0, getWidth(), getHeight());
    }

    public void setImageBitmap(Bitmap bm) {
        // Setting the bitmap already shown is skipped; null always goes through to clear the
        // image.
        if (bm == null || bm != getBitmap()) {
            super.setImageBitmap(bm);
        }
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        // Null when there is no drawable or it is not a BitmapDrawable.
        return (drawable instanceof BitmapDrawable
                ? ((BitmapDrawable) drawable).getBitmap() : null);
    }

    public void addLayer(WidgetBaseHolder bitmap) {
        layerList.add(bitmap);
        // Each mutator ends with postInvalidate so the changed layer set is drawn on the next
        // frame.
        postInvalidate();
    }

    public void addLayer(int location, WidgetBaseHolder bitmap) {
        layerList.add(location, bitmap);
        postInvalidate();
    }

    public void addLayers(List<? extends WidgetBaseHolder> layers) {
        layerList.addAll(layers);
        postInvalidate();
    }

    public void removeAllLayers() {
        // A redraw is requested only when there were layers to clear.
        if (layerList.size() > 0) {
            layerList.clear();
            postInvalidate();
        }
    }

    public void removeLayer(WidgetBaseHolder layer) {
        layerList.remove(layer);
        postInvalidate();
    }

    public void removeLayer(int index) {
        // Throws IndexOutOfBoundsException for a bad index, unlike getLayerAt, which returns null.
        layerList.remove(index);
        postInvalidate();
    }

    public WidgetBaseHolder getLayerAt(int index) {
        if (index >= 0 && index < getLayerCount()) {
            return layerList.get(index);
        }

        return null;
    }

    public List<WidgetBaseHolder> getAllLayers() {
        // Returns the live list, so changes made through it skip the redraw the mutators schedule.
        return this.layerList;
    }

    public int getLayerCount() {
        return layerList.size();
    }
}
