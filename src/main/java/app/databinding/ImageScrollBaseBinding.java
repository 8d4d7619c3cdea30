/*
 * Holds a rounded image, a plain image and a scroll view that a subclass passes in, with zero
 * observed fields. Two further view slots stay mutable, and this constructor does not assign them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.ui.widgets.NoFocusScrollView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ImageScrollBaseBinding extends androidx.databinding.ViewDataBinding {

    public final RoundedImageView roundedImage;

    public final ImageView imageView;

    public final NoFocusScrollView scrollView;
    /** The waiting page's hint and progress (waiting_hint, waiting_progress), looked up by the layout's binding. */
    public View hintView;
    /**
     * Like hintView, this stays null until something outside this constructor sets it.
     */
    public View progressView;

    public ImageScrollBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            RoundedImageView roundedImageView, ImageView imageView, NoFocusScrollView noFocusScrollView) {
        super(bindingComponent, root, 0);

        this.roundedImage = roundedImageView;
        this.imageView = imageView;
        this.scrollView = noFocusScrollView;
    }
}
