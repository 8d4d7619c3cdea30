/*
 * Holds typed references to a title text view and two card views taken from an inflated layout
 * root. Subclasses supply the binding logic, and the base is told it tracks zero observed local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardPairBinding extends androidx.databinding.ViewDataBinding {
    public final TextView titleText;
    public final CardView leftCard;
    public final CardView rightCard;

    public CardPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText, CardView leftCard, CardView rightCard) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
    }
}
