/*
 * Abstract binding base that holds three views of a list item. The constructor stores icon in
 * ivIcon and itemLayout in clItem, and it registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding  {

    public final ImageView ivIcon;
    public final ConstraintLayout clItem;
    public final TextView tvLabel;

    public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView icon, ConstraintLayout itemLayout, TextView tvLabel) {
        super(bindingComponent, root, 0);
        this.ivIcon = icon;
        this.clItem = itemLayout;
        this.tvLabel = tvLabel;
    }

}
