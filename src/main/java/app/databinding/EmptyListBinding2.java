/*
 * Abstract base for a list layout that holds a recycler view alongside two empty-state views,
 * passing zero observable fields to the parent. Subclasses get the three views as final fields,
 * each set once in the constructor.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.ui.widgets.EmptyView;
import com.obnotro.livchat.ui.widgets.LikeShipEmptyView;
import com.obnotro.livchat.ui.widgets.onerecycler.CustomOneRecyclerView;

public abstract class EmptyListBinding2 extends androidx.databinding.ViewDataBinding {

    public final EmptyView emptyView;

    public final LikeShipEmptyView likeShipEmptyView;

    public final CustomOneRecyclerView recyclerView;

    public EmptyListBinding2(androidx.databinding.DataBindingComponent bc, View root, EmptyView emptyView,
            LikeShipEmptyView likeShipEmptyView, CustomOneRecyclerView recyclerView) {
        super(bc, root, 0);
        this.emptyView = emptyView;
        this.likeShipEmptyView = likeShipEmptyView;
        this.recyclerView = recyclerView;
    }
}
