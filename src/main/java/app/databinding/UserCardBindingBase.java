/*
 * Abstract base for a user card with a title text, a divider view, a rounded icon, and name and
 * age texts, all final and set once. The first two constructor arguments, named country and
 * gender, are stored in titleView and dividerView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class UserCardBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView ageView;
    public final View dividerView;
    public final RoundedImageView iconView;
    public final TextView nameView;
    public final TextView titleView;

    public UserCardBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView country, View gender, RoundedImageView icon, TextView name, TextView age) {
        super(bindingComponent, root, 0);
        this.titleView = country;
        this.dividerView = gender;
        this.iconView = icon;
        this.nameView = name;
        this.ageView = age;
    }
}
