/*
 * Holds typed references to a card layout's two side frames, icon, price and title texts and
 * button row, so that code can reach them without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding2 extends ViewDataBinding {

    public final LinearLayout btnLayout;
    public final ImageView icon;
    public final FrameLayout leftView;
    public final TextView price;
    public final FrameLayout rightView;
    public final TextView title;

    /**
     * The 0 tells the superclass there are no observable fields to track. The views are stored
     * exactly as given, and a null argument is kept as null.
     */
    public CardBinding2(DataBindingComponent bindingComponent, View root,
                           FrameLayout leftView, FrameLayout rightView, ImageView icon, TextView price, TextView title, LinearLayout btnLayout) {
        super(bindingComponent, root, 0);
        this.leftView = leftView;
        this.rightView = rightView;
        this.icon = icon;
        this.price = price;
        this.title = title;
        this.btnLayout = btnLayout;
    }

}
