package recycler;

import android.view.ViewGroup;

/**
 * One kind of row: the first type whose matchesItem accepts an item creates its holder.
 */
public interface OneItemType {
    OneViewHolder createViewHolder(ViewGroup parent);

    boolean matchesItem(Object o);
}
