package com.obnotro.livchat.ui.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * One layer that a MultiLayerImageView draws over its image, with the view's colour filter.
 */
public abstract class WidgetBaseHolder {
    public abstract void setColorFilter(ColorFilter colorFilter);

    public abstract void draw(Canvas canvas);
}
