package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are bound by item delegates; which delegate shows an item is chosen
 * by the owner (delegateFor).
 */
public abstract class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> items = new ArrayList<>();
    private final List<BaseItemDelegate> delegates = new ArrayList<>();

    public final void addDelegate(BaseItemDelegate delegate) {
        delegate.setAdapter(this);
        delegates.add(delegate);
    }

    /** The delegate that shows this item. */
    protected abstract BaseItemDelegate delegateFor(Object item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The view type is the delegate's index, as two delegates may share a view type number. */
    @Override
    public int getItemViewType(int position) {
        return delegates.indexOf(delegateFor(items.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).bindHolder(holder, items.get(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }
}
