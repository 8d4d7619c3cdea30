package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableCardBinding extends ViewDataBinding {

    public final View background;
    public final ConstraintLayout cardLayout;
    public final TextView detailText;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Set only through setClickListener.
     */
    public View.OnClickListener clickListener;

    /**
     * Argument order: view2 is the background, the three TextViews are title, subtitle and detail,
     * and view3 is the divider.
     */
    public ClickableCardBinding(DataBindingComponent bindingComponent, View view,
            View view2, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, View view3) {
        super(bindingComponent, view, 0);
        this.background = view2;
        this.cardLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
        this.divider = view3;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
