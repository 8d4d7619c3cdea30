/*
 * Abstract holder for a list layout: a RecyclerView and a text view, passed in by a subclass, with
 * no observable fields watched.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {

    public final TextView emptyText;
    public final RecyclerView listView;

    public ListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, RecyclerView listView, TextView emptyText) {
        super(bindingComponent, root_, 0);
        this.listView = listView;
        this.emptyText = emptyText;
    }

}
