package app.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row made from a data-binding layout; the item delegates bind through its binding.
 */
public class ChatViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    /** The running play-progress timer of a voice row, released when the row is recycled or detached. */
    public io.reactivex.disposables.Disposable timer;

    public ChatViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
