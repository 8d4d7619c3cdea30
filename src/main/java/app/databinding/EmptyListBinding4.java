package app.databinding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.ui.widgets.EmptyDataView;

/**
 * Pairs an empty-state view with its RecyclerView. Both are set once, in the constructor.
 */
public abstract class EmptyListBinding4 extends m_2 {

    public final EmptyDataView emptyView;

    public final RecyclerView recyclerView;

    public EmptyListBinding4(d_2 _bindingComponent, View _root, EmptyDataView emptyView, RecyclerView recyclerView) {
        super(_root, 0, _bindingComponent);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
