/*
 * Holds a list item's three row layouts and its title, subtitle, value and divider views for
 * subclasses, with no observable fields. The gift message view model is a plain mutable field with
 * no change tracking.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.message2.GiftMessage;

public abstract class ItemListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final TextView titleView;

    public final View dividerView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final LinearLayout footerRow;

    /**
     * Starts null; nothing in this constructor sets it, and assigning it directly triggers no
     * rebind.
     */
    public GiftMessage viewModel;

    public ItemListBaseBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, LinearLayout firstLayout, LinearLayout secondLayout, TextView titleView, View dividerView,
            TextView subtitleView, TextView valueView, LinearLayout thirdLayout) {
        super(bindingComponent, root, 0);

        this.firstRow = firstLayout;
        this.secondRow = secondLayout;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerRow = thirdLayout;
    }
}
