package app.databinding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;

/**
 * Holds the layout's recycler view and toolbar; both are fixed at construction.
 */
public abstract class RecyclerToolbarBinding extends m_2 {

    public final OneRecyclerView recyclerView;
    public final Toolbar toolbar;

    public RecyclerToolbarBinding(d_2 bindingComponent, View view, OneRecyclerView oneRecyclerView, Toolbar toolbar) {
        super(view, 0, bindingComponent);
        this.recyclerView = oneRecyclerView;
        this.toolbar = toolbar;
    }
}
