package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of row of a DelegateAdapter: its view type, its data-binding layout, and how it binds an
 * item.
 */
public abstract class BaseItemDelegate {
    private DelegateAdapter adapter;

    public abstract int getViewType();

    public abstract int getLayoutId();

    public abstract void bindHolder(RecyclerView.ViewHolder holder, Object item);

    /** Binds what every row shares; the delegates bind the rest. */
    public void bindItem(ChatViewHolder holder, Object item) {
        holder.itemView.setTag(item);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public DelegateAdapter getAdapter() {
        return adapter;
    }

    void setAdapter(DelegateAdapter adapter) {
        this.adapter = adapter;
    }
}
