/*
 * Holds a FrameLayout and three RoundedImageViews, img1 to img3, with no variables and no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ThreeImageBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final RoundedImageView img1;
    public final RoundedImageView img2;
    public final RoundedImageView img3;

    /**
     * The three images share a type, so argument order alone decides which field receives each
     * view.
     */
    public ThreeImageBinding(DataBindingComponent bindingComponent, View root,
                                FrameLayout container, RoundedImageView img1, RoundedImageView img2,
                                RoundedImageView img3) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
    }

}
