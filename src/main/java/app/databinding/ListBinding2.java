/*
 * Abstract data-binding holder for a list screen: a RecyclerView, a loading view and an empty
 * state made of an icon, a text and a view, plus the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final View emptyView;
    public final View loadingView;
    public final ImageView emptyIcon;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Parameter order differs from field order: emptyIcon comes before emptyView, and loadingView
     * comes after recyclerView.
     */
    public ListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView emptyIcon, View emptyView, RecyclerView recyclerView, View loadingView, TextView emptyText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
