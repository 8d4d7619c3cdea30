/*
 * Abstract binding holder that keeps a label, a rounded avatar, a subtitle and a divider view from
 * one layout, all passed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarLabelBinding extends ViewDataBinding {

    public final View divider;

    public final RoundedImageView avatar;

    public final TextView label;

    public final TextView subtitle;

    /**
     * Arguments run label, avatar, subtitle, divider, which is not the field order. The 0 passed
     * to super registers no observed fields.
     */
    public AvatarLabelBinding(DataBindingComponent _bindingComponent, View _root, TextView label, RoundedImageView avatar,
                                 TextView subtitle, View divider) {
        super(_bindingComponent, _root, 0);
        this.label = label;
        this.avatar = avatar;
        this.subtitle = subtitle;
        this.divider = divider;
    }
}
