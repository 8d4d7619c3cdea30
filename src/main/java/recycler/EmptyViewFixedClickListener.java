/*
 * Click listener that runs the fixed list's refresh, whatever view received the tap.
 */
package recycler;

import android.view.View;

import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerViewFixed;

/**
 * A tap on an empty OneRecyclerViewFixed loads it again.
 */
public final class EmptyViewFixedClickListener implements View.OnClickListener {
    public final OneRecyclerViewFixed recyclerView;

    public EmptyViewFixedClickListener(OneRecyclerViewFixed recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls onRefresh again, so repeated taps request repeated reloads.
        recyclerView.onRefresh();
    }
}
