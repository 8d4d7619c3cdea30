/*
 * Abstract binding base that keeps a divider, an icon, a title and a subtitle view in final
 * fields, and registers no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconRowBinding extends androidx.databinding.ViewDataBinding {

    public final View dividerView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public IconRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View divider, ImageView icon, TextView title, TextView subtitle) {
        // Zero local fields, because this base observes nothing itself.
        super(bindingComponent, root, 0);
        this.dividerView = divider;
        this.iconView = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
    }
}
