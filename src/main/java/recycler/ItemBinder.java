package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A data-bound row: binding is the row's binding and holder the RecyclerView holder that hands each
 * bind to bindItem.
 */
public class ItemBinder {
    public BindingViewHolder holder;
    public ViewDataBinding binding;

    public ItemBinder() {
    }

    public ItemBinder(ViewGroup parent, int layoutId) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        holder = new BindingViewHolder(this, binding.getRoot());
    }

    public void bindItem(int position, Object item) {
    }
}
