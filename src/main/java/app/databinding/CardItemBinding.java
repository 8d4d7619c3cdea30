/*
 * One binding base serves several card layouts. Each constructor stores a different pair of views
 * in the Object-typed root and label fields, so callers must cast them to the types their layout
 * used.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

abstract public class CardItemBinding extends ViewDataBinding {
    public final Object root;
    public Object label;

    public CardItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, TextView label) {
        super(bindingComponent, root, 0);
        this.root = container;
        this.label = label;
    }

    /**
     * This constructor declares one observable local field, while the other constructors declare
     * none.
     */
    public CardItemBinding(DataBindingComponent bindingComponent, View root, TextBinding2 container, FrameLayout label) {
        super(bindingComponent, root, 1);
        this.root = container;
        this.label = label;
    }

    /**
     * Here root gets the CardView and label gets the TextView. The Button argument is not kept.
     */
    public CardItemBinding(DataBindingComponent bindingComponent, View root, Button container, CardView label, TextView text) {
        super(bindingComponent, root, 0);
        this.root = label;
        this.label = text;
    }

    /**
     * label is left null on this path.
     */
    public CardItemBinding(DataBindingComponent bindingComponent, View root, View view) {
        super(bindingComponent, root, 0);
        this.root = view;
    }
}
