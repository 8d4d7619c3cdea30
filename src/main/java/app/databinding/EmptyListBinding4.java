/*
 * Abstract binding holder that pairs an EmptyDataView with a RecyclerView from one layout, both
 * passed in by a subclass, and registers no observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.ui.widgets.EmptyDataView;

public abstract class EmptyListBinding4 extends ViewDataBinding {

    public final EmptyDataView emptyView;

    public final RecyclerView recyclerView;

    public EmptyListBinding4(DataBindingComponent _bindingComponent, View _root, EmptyDataView emptyView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
