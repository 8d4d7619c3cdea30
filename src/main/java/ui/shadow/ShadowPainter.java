/*
 * Contract for an object that paints a view's shadow. It can be bound to a view and restyled with
 * colours, offsets, blurs and a base rect. It then draws onto a canvas or clips one to the view's
 * shape.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public interface ShadowPainter {

    void bindView(View view);

    void clipToView(Canvas canvas, View view);

    void draw(Canvas canvas);

    void updateStyle(int outerColor, int innerColor, float innerOffset, float outerOffset, float outerBlur, float innerBlur, Rect rect);
}
