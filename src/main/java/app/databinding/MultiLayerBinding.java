package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

abstract public class MultiLayerBinding extends m_2 {
    public final FrameLayout container;
    public final MultiLayerImageView imageView;
    public final TextView label;
    /**
     * Public and not set by the constructor, so it starts false. Subclasses implement setSelected.
     */
    public boolean selected;

    public abstract void setSelected(boolean select);

    public MultiLayerBinding(d_2 bindingComponent,
                             View root, FrameLayout container, MultiLayerImageView imageView, TextView label) {

        super(root, 0, bindingComponent);
        this.container = container;
        this.imageView = imageView;
        this.label = label;
    }
}
