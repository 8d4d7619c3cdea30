package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

/**
 * One kind of row of a BaseListAdapter: its view type, its data-binding layout, and how it binds an
 * item. The rows name some members differently (one name per role, each handing on to the next):
 * the view type getItemType/getSpanSize/getVariableId, the layout getItemLayoutId, the holder bind
 * onBindViewHolder, the shared item bind onBindItem/bind, the holder's making onCreateViewHolder/
 * createViewHolder/createViewHolderWithParent.
 */
public abstract class BaseItemDelegate {
    private BaseListAdapter adapter;

    public int getViewType() {
        return getItemType();
    }

    public int getItemType() {
        return getSpanSize();
    }

    public int getSpanSize() {
        return getVariableId();
    }

    public int getVariableId() {
        return 0;
    }

    public int getLayoutId() {
        return getItemLayoutId();
    }

    /** A row overrides this or getLayoutId. */
    public int getItemLayoutId() {
        return 0;
    }

    public void bindHolder(RecyclerView.ViewHolder holder, Object item) {
        onBindViewHolder(holder, item);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        onBindItem((ChatViewHolder) holder, item);
    }

    public void onBindItem(ChatViewHolder holder, Object item) {
        bind(holder, item);
    }

    public void bind(ChatViewHolder holder, Object item) {
        bindItem(holder, item);
    }

    /**
     * Binds what every row shares: the item as the row layout's variable (the view type is its
     * variable id) and the tag; the delegates bind the rest after it.
     */
    public void bindItem(ChatViewHolder holder, Object item) {
        holder.itemView.setTag(item);
        holder.binding.setVariable(getViewType(), item);
        holder.binding.executePendingBindings();
    }

    public ChatViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public ChatViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolderWithParent(inflater, parent);
    }

    /** A row of the delegate's data-binding layout. */
    public ChatViewHolder createViewHolderWithParent(LayoutInflater inflater, ViewGroup parent) {
        return new ChatViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false));
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }
}
