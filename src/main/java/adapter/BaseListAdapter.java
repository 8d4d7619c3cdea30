package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseItemDelegate;
import typeflow.BinderGroup;

/**
 * A list adapter whose rows are bound by the item delegate registered for the item's class (or
 * the nearest registered superclass). setItems shows the new list (its callers, such as the in-call recharge offer
 * whose packs come after its list was laid out, notify nothing); setData and `items` leave the notifying to the owner.
 */
public class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    private final List<Class> types = new ArrayList<>();
    private final List<BaseItemDelegate> delegates = new ArrayList<>();
    private final List<Class> groupTypes = new ArrayList<>();
    private final List<BinderGroup> groups = new ArrayList<>();

    public BaseListAdapter() {
        this(new ArrayList());
    }

    public BaseListAdapter(List items) {
        this.items = items;
    }

    public void register(Class type, BaseItemDelegate delegate) {
        types.add(type);
        delegate.setAdapter(this);
        delegates.add(delegate);
    }

    /** Several delegates for one item class; the group's linker picks one per item. */
    public BinderGroup registerGroup(Class type) {
        BinderGroup group = new BinderGroup();
        groupTypes.add(type);
        groups.add(group);
        return group;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setData(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The view type is the index of the delegate registered for the item's class; for a group, of the delegate its
     * linker picks (added to the delegates on first use).
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (Class type = item.getClass(); type != null; type = type.getSuperclass()) {
            int index = types.indexOf(type);
            if (index >= 0) {
                return index;
            }
            int group = groupTypes.indexOf(type);
            if (group >= 0) {
                BaseItemDelegate binder = groups.get(group).binderFor(item);
                if (!delegates.contains(binder)) {
                    types.add(null);
                    binder.setAdapter(this);
                    delegates.add(binder);
                }
                return delegates.indexOf(binder);
            }
        }
        throw new IllegalStateException("No delegate registered for " + items.get(position).getClass());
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
