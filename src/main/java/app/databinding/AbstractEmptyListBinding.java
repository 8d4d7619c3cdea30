/*
 * Pairs a RecyclerView with an EmptyView in one layout, so callers reach both the list and its
 * empty-state view from the same binding; no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.ui.widgets.EmptyView;

public  abstract class AbstractEmptyListBinding extends ViewDataBinding {
public final EmptyView emptyView;
public final RecyclerView recyclerView;
	public AbstractEmptyListBinding( DataBindingComponent bindingComponent,  View root, EmptyView emptyView, RecyclerView recyclerView){
        super(bindingComponent, root, 0);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
	}
}
