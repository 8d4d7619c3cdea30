package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Adapter backed by a list of items. */
public abstract class AbstractListAdapter extends RecyclerView.Adapter {

    /**
     * Subclasses change this list directly and must notify the adapter themselves. The count
     * always mirrors its size.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
