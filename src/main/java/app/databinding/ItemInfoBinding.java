/*
 * Abstract binding holder for an info row with an icon, a LinearLayout and title and subtitle
 * text, each passed in by a subclass, with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final LinearLayout infoLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Unlike the other holders in this package, this constructor takes the root view first and the
     * DataBindingComponent last, yet still hands the component to super first.
     */
    public ItemInfoBinding(View _root,
                              ImageView iconView,
                              LinearLayout infoLayout,
                              TextView titleText,
                              TextView subtitleText,
                              DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
