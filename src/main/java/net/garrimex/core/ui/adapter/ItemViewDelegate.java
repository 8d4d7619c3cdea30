package net.garrimex.core.ui.adapter;

import java.util.List;

/** Draws one kind of row of a MultiItemTypeAdapter. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);

    /** Called when the adapter gets a new list. */
    void onDataSourceUpdated(List<T> list);
}
