/*
 * Wraps one inflated row and caches each child view by id in a SparseArray. After a recycled row's
 * first bind, getView on the same id no longer searches the view tree.
 */
package net.garrimex.core.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the help centre's lists, finding its views by id once. */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder createViewHolder(ViewGroup parent, int layoutId) {
        // Passing false for attachToRoot uses parent only to build layout params; RecyclerView
        // adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id with no matching view stores null, which reads back as absent, so that id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view class throws ClassCastException at
        // the caller's assignment, not here.
        return (V) view;
    }
}
