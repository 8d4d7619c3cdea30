/*
 * Supplies a ShapeableImageView's outline from its shape appearance. A MaterialShapeDrawable is
 * created lazily and stored on the view, its bounds are set from the view's destination rectangle
 * rounded to whole pixels, and the drawable then writes the outline. When there is no shape model,
 * the outline is left untouched.
 */
package ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    /**
     * Reused scratch rectangle, so getOutline allocates nothing per call.
     */
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        if (this.view.shapeAppearanceModel == null) {
            return;
        }
        if (this.view.shadowDrawable == null) {
            this.view.shadowDrawable = new MaterialShapeDrawable(this.view.shapeAppearanceModel);
        }
        // Rounds the destination rectangle into the integer bounds that the drawable needs.
        this.view.destination.round(this.bounds);
        this.view.shadowDrawable.setBounds(this.bounds);
        this.view.shadowDrawable.getOutline(outline);
    }
}
