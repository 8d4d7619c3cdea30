/*
 * Click listener that runs the list's own refresh, whatever view received the tap.
 */
package recycler;

import android.view.View;

import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;

/**
 * A tap on an empty OneRecyclerView loads it again.
 */
public final class EmptyViewClickListener implements View.OnClickListener {
    public final OneRecyclerView recyclerView;

    public EmptyViewClickListener(OneRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls onRefresh again, so repeated taps request repeated reloads.
        recyclerView.onRefresh();
    }
}
