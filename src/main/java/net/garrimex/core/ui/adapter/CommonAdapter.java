/*
 * Turns MultiItemTypeAdapter into a list with a single row kind. The constructor registers one
 * delegate that claims every item and passes layout and binding on to the subclass's itemLayoutId
 * and convert.
 */
package net.garrimex.core.ui.adapter;

import android.content.Context;

import java.util.List;

/** A list of one row kind: itemLayoutId and convert draw every item. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context) {
        super(context);
        // Registered under view type 0, since no delegates exist yet, and it claims every item.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                // Called from onCreateViewHolder, long after construction, so fields of the
                // subclass are already set by then.
                return itemLayoutId();
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }

            @Override
            public void onDataSourceUpdated(List<T> list) {
            }
        });
    }

    public abstract int itemLayoutId();

    public abstract void convert(ViewHolder holder, T item, int position);
}
