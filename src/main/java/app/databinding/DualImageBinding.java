/*
 * Keeps the left and right image views of a two-image layout as final fields for subclasses and
 * callers; it declares no variables and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {

    public final ImageView leftImage;
    public final ImageView rightImage;

    public DualImageBinding(DataBindingComponent bindingComponent, View root, ImageView leftImage, ImageView rightImage) {
        super(bindingComponent, root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
