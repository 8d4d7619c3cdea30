/*
 * Abstract data-binding holder giving subclasses final references to a card's root layout, card,
 * title view and description view, with no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardBinding3 extends androidx.databinding.ViewDataBinding {

    public final CardView card;
    public final TextView descView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    /**
     * The constructor takes rootLayout before card and titleView before descView, an order unlike
     * the field declarations, so callers must follow this parameter order.
     */
    public CardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, CardView card, TextView titleView, TextView descView) {
        super(bindingComponent, root, 0);
        this.card = card;
        this.descView = descView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

}
