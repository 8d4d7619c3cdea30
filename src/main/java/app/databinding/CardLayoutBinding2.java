/*
 * Abstract binding that exposes the root ConstraintLayout and a title TextView as final fields,
 * set by a subclass constructor; it declares no variables and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardLayoutBinding2 extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final ConstraintLayout rootLayout;

    public CardLayoutBinding2(androidx.databinding.DataBindingComponent bind, View root, ConstraintLayout rootLayout, TextView titleText) {
        super(bind, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

}
