/*
 * Abstract binding holder with a single image view field set once by the constructor. The base
 * binding is created with zero observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    public AbstractIconBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
    }


}
