/*
 * Row holder that hands every bind call to the ItemBinder it was built with.
 */
package recycler;

import android.view.View;

/**
 * Holder of an ItemBinder's row.
 */
public class BindingViewHolder extends OneViewHolder {
    public final ItemBinder binder;

    public BindingViewHolder(ItemBinder binder, View itemView) {
        super(itemView);
        this.binder = binder;
    }

    @Override
    public void bind(int position, Object item) {
        // Position and item pass through unchanged to the binder.
        binder.bindItem(position, item);
    }
}
