/*
 * Abstract binding base for an item header that takes eight views through its constructor and
 * keeps them in public final fields. The constructor lists ivIcon before ivArrow, the reverse of
 * the field order, so callers must follow the parameter order. It passes 0 observable fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemHeaderBinding extends androidx.databinding.ViewDataBinding  {

    public final ImageView ivArrow;
    public final ImageView ivIcon;
    public final FrameLayout flContainer;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvCount;
    public final TextView tvTime;
    public final TextView tvBadge;

    public ItemHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivIcon, ImageView ivArrow, FrameLayout flContainer, TextView tvTitle, TextView tvSubtitle, TextView tvCount, TextView tvTime, TextView tvBadge) {
        super(bindingComponent, root, 0);
        this.ivIcon = ivIcon;
        this.ivArrow = ivArrow;
        this.flContainer = flContainer;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
        this.tvTime = tvTime;
        this.tvBadge = tvBadge;
    }

}
