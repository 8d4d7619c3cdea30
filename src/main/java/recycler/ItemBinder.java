package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A data-bound row: b is the row's binding and holder the RecyclerView holder that hands each
 * bind to bindItem.
 */
public class ItemBinder {
    public BindingViewHolder holder;
    public ViewDataBinding b;

    public ItemBinder() {
    }

    public ItemBinder(ViewGroup parent, int layoutId) {
        b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        holder = new BindingViewHolder(this, b.getRoot());
    }

    public void bindItem(int position, Object item) {
    }
}
