/*
 * Abstract binding holder for one ImageView plus two boolean fields, expanded and checked, which
 * start false because the constructor never sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding2 extends ViewDataBinding {

    public final ImageView imageView;

    public boolean expanded;

    public boolean checked;

    public SingleImageBinding2(DataBindingComponent _bindingComponent, View _root, ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }
}
