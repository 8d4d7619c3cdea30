package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder that keeps a reference to its item view. */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {

    /**
     * Holds the same view that the base class keeps as itemView.
     */
    public final View view;

    public ViewHolderBase(View view) {
        super(view);
        this.view = view;
    }
}
