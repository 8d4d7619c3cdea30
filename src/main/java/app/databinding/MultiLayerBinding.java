/*
 * Base binding for a framed multi-layer image with a label. It adds a public selected flag and an
 * abstract setSelected for subclasses to implement. The constructor stores the three views and
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

abstract public class MultiLayerBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final MultiLayerImageView imageView;
    public final TextView label;
    public boolean selected;

    public abstract void setSelected(boolean select);

    public MultiLayerBinding(DataBindingComponent bindingComponent,
                             View root, FrameLayout container, MultiLayerImageView imageView, TextView label) {

        super(bindingComponent, root, 0);
        this.container = container;
        this.imageView = imageView;
        this.label = label;
    }
}
