package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List screen with a recycler and views for the empty and loading states.
 */
public abstract class ListBinding2 extends androidx.databinding.m_2 {

    public final ConstraintLayout rootLayout;
    public final View emptyView;
    public final View loadingView;
    public final ImageView emptyIcon;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * emptyView and loadingView are both View, so swapping them compiles but shows the wrong
     * state.
     */
    public ListBinding2(androidx.databinding.d_2 bindingComponent, View root, ConstraintLayout rootLayout, ImageView emptyIcon, View emptyView, RecyclerView recyclerView, View loadingView, TextView emptyText) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
