/*
 * Abstract binding holder that keeps one LinearLayout container, passed in by a subclass, and
 * registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerLayoutBinding extends ViewDataBinding {

    public final LinearLayout container;

    public ContainerLayoutBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
