/*
 * Abstract holder for a clickable row: seven views from one inflated root are kept in final
 * fields, along with a click listener whose setter subclasses implement. The zero passed to the
 * base constructor means no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ClickableRowBinding extends androidx.databinding.ViewDataBinding {
    public final View overlayView;
    public final ConstraintLayout contentLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView actionText;
    public final View footerView;
    /**
     * Not final, unlike the view fields, so the abstract setter below can replace it after
     * construction.
     */
    public View.OnClickListener clickListener;

    public ClickableRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View overlayView, ConstraintLayout contentLayout, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView actionText, View footerView) {
        super(bindingComponent, root, 0);
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.actionText = actionText;
        this.footerView = footerView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
