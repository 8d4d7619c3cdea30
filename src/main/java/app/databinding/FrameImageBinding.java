/*
 * Abstract binding holder that keeps a FrameLayout and an ImageView from one layout; a subclass
 * passes both views in, and no observed fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    public FrameImageBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout frameLayout, ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
