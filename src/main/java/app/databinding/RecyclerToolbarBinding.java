/*
 * Abstract binding that holds a OneRecyclerView and a Toolbar as final fields, set once in the
 * constructor, which gives ViewDataBinding zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    public final OneRecyclerView recyclerView;
    public final Toolbar toolbar;

    public RecyclerToolbarBinding(DataBindingComponent bindingComponent, View view, OneRecyclerView oneRecyclerView, Toolbar toolbar) {
        super(bindingComponent, view, 0);
        this.recyclerView = oneRecyclerView;
        this.toolbar = toolbar;
    }
}
