/*
 * Abstract data-binding holder for a layout with an icon, an indicator image, two rounded images,
 * title and subtitle text, a ConstraintLayout container and a row. A subclass passes the view
 * instances through the constructor and implements setName.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarItemBinding extends ViewDataBinding {

    /**
     * The only field that is not final. The constructor never assigns it, so it stays null until
     * other code sets it.
     */
    public String name;

    public final ImageView icon;

    public final ConstraintLayout container;

    public final TextView subtitleView;

    public final TextView titleView;

    public final RoundedImageView firstImage;

    public final RoundedImageView secondImage;

    public final LinearLayout row;

    public final ImageView indicator;

    /**
     * Parameters do not follow the field order: subtitleView comes last, after indicator, so
     * callers must pass the views in this parameter order.
     */
    public AvatarItemBinding(DataBindingComponent _bindingComponent, View _root,
                                ImageView icon,
                                ConstraintLayout container,
                                TextView titleView,
                                RoundedImageView firstImage,
                                RoundedImageView secondImage,
                                LinearLayout row,
                                ImageView indicator,
                                TextView subtitleView) {
        // The 0 means the binding registers no observed fields of its own.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.row = row;
        this.indicator = indicator;
        this.subtitleView = subtitleView;
    }
    /**
     * Abstract, so each concrete subclass decides how the name reaches the views.
     */
    public abstract void setName(String name);
}
