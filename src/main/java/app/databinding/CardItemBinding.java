package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * root and label are typed Object because each constructor stores different view types in them.
 * Readers must cast to the type the chosen constructor used.
 */
abstract public class CardItemBinding extends m_2 {
    public final Object root;
    public Object label;

    public CardItemBinding(d_2 bindingComponent, View root, ConstraintLayout container, TextView label) {
        super(root, 0, bindingComponent);
        this.root = container;
        this.label = label;
    }

    public CardItemBinding(d_2 bindingComponent, View root, TextBinding2 container, FrameLayout label) {
        super(root, 1, bindingComponent);
        this.root = container;
        this.label = label;
    }

    /**
     * Here root takes the CardView and label the TextView.
     */
    public CardItemBinding(d_2 bindingComponent, View root, Button container, CardView label, TextView text) {
        super(root, 0, bindingComponent);
        this.root = label;
        this.label = text;
    }

    /**
     * label stays null with this constructor.
     */
    public CardItemBinding(d_2 bindingComponent, View root, View view) {
        super(root, 0, bindingComponent);
        this.root = view;
    }
}
