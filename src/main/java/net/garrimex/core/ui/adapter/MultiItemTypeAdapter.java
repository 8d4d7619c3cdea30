/*
 * Keeps the items in mDatas and the row kinds in a SparseArray keyed by view type. getItemViewType
 * asks the delegates, in key order, for the first one that claims an item. onCreateViewHolder
 * inflates that delegate's layout, and onBindViewHolder sends the row to its convert. The
 * RecyclerView is held only while the adapter is attached, and update uses it to scroll.
 */
package net.garrimex.core.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list whose rows are drawn by the first registered delegate that claims each item. */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    /**
     * SparseArray iterates in ascending key order, so when two delegates claim the same item, the
     * one with the lower view type wins, whatever order they were added in.
     */
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    private RecyclerView recyclerView;

    public MultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // The key is the current count. For example, after add(1, A) the count is 1, so the next
        // automatic add also uses key 1 and replaces A.
        return addItemViewDelegate(delegates.size(), delegate);
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // put replaces any delegate already held under this view type.
        delegates.put(viewType, delegate);
        return this;
    }

    public void setDataList(List<T> list) {
        // The list is kept by reference, not copied, so remove() changes the caller's list, and an
        // unmodifiable list makes remove throw.
        mDatas = list == null ? new ArrayList<T>() : list;
        for (int i = 0; i < delegates.size(); i++) {
            delegates.valueAt(i).onDataSourceUpdated(mDatas);
        }
        // Delegates are told about the new list before the redraw, so the rows that bind
        // afterwards see it.
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mDatas;
    }

    /** Shows list in place of the rows; with scrollToEnd true the list then shows its last row. */
    public void update(List<T> list, Boolean scrollToEnd) {
        setDataList(list);
        // A null scrollToEnd counts as false, and nothing scrolls while the adapter is detached or
        // the list is empty.
        if (Boolean.TRUE.equals(scrollToEnd) && recyclerView != null && !mDatas.isEmpty()) {
            recyclerView.scrollToPosition(mDatas.size() - 1);
        }
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /** Whether a row of this position reacts to taps. */
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Every item must be claimed by some delegate; an unclaimed item throws here while the
        // list is laid out.
        throw new IllegalArgumentException("No row type for position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent, delegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind because holders are reused for other positions.
        holder.itemView.setEnabled(isEnabled(position));
        // getItemViewType on the holder is the type it was created for, so the delegate that
        // inflated the layout is the one that binds it.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
