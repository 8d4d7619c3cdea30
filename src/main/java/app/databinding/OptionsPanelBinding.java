/*
 * Abstract binding for a panel with two buttons, an icon, three ConstraintLayout rows and four
 * text views, all passed in by a subclass constructor and kept as final fields. It declares no
 * variables and observes no fields, so it defines no automatic updates to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class OptionsPanelBinding extends androidx.databinding.ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView iconView;
    public final ConstraintLayout firstRow;
    public final ConstraintLayout secondRow;
    public final ConstraintLayout thirdRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView footerText;

    public OptionsPanelBinding(androidx.databinding.DataBindingComponent bind, View root, Button primaryButton, Button secondaryButton,
                               ImageView iconView, ConstraintLayout firstRow, ConstraintLayout secondRow,
                               ConstraintLayout thirdRow, TextView titleText, TextView subtitleText,
                               TextView hintText, TextView footerText) {
        // The 0 registers no local observable fields, so a change in some data object never marks
        // this binding dirty by itself.
        super(bind, root, 0);
        // Each view is stored exactly as passed; the parameter order is the contract a subclass
        // must follow when it calls this constructor.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

}
