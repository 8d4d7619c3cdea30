package app.databinding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.ui.widgets.EmptyView;

public  abstract class AbstractEmptyListBinding extends m_2 {
public final EmptyView emptyView;
public final RecyclerView recyclerView;
	/**
	 * emptyView comes before recyclerView. Both are stored as passed, without null checks.
	 */
	public AbstractEmptyListBinding( d_2 bindingComponent,  View root, EmptyView emptyView, RecyclerView recyclerView){
        super(root, 0, bindingComponent);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
	}
}
