/*
 * Holds the six views of a billing option card and a selection flag, and passes zero observable
 * fields to the parent. Subclasses decide through setHighlighted() how the views show the selected
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class BillingDialogBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final ShadowLayout shadowLayout;

    public final TextView priceView;

    public final TextView discountView;

    public final TextView buyView;

    public boolean isSelected;

    public BillingDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            TextView titleView, TextView subtitleView, ShadowLayout shadowLayout, TextView priceView,
            TextView discountView, TextView buyView) {
        super(bindingComponent, root, 0);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.shadowLayout = shadowLayout;
        this.priceView = priceView;
        this.discountView = discountView;
        this.buyView = buyView;
    }

    /**
     * Implementations receive the new selection state and apply it to the card's views.
     */
    public abstract void setHighlighted(boolean isSelected);
}
