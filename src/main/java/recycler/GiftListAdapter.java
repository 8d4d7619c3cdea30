/*
 * Maps adapter positions to three sections: header holders, data rows, and a footer wrapping
 * loadingLayout when one is set. getItemViewType encodes the section in the view type and
 * onCreateViewHolder decodes it; only data rows are bound.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the app's one-adapter lists: header views, then the data rows, each drawn by the
 * first item type that matches it, then the loading footer when one is given.
 */
public class GiftListAdapter extends RecyclerView.Adapter<OneViewHolder> {
    /**
     * Header types sit at this base plus their index, away from item types, which are itemTypes
     * indexes counted from 0.
     */
    public static final int TYPE_HEADER_BASE = 100000;
    public static final int TYPE_FOOTER = -1;

    public final View loadingLayout;
    public final List<OneItemType> itemTypes;
    public final List<OneViewHolder> headers = new ArrayList<>();
    public List<Object> data = new ArrayList<>();

    public GiftListAdapter(View loadingLayout, List<OneItemType> itemTypes) {
        this.loadingLayout = loadingLayout;
        this.itemTypes = itemTypes;
    }

    public int dataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + dataCount() + (loadingLayout != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // With two headers, position 1 gives 100001, which onCreateViewHolder maps back to
            // headers.get(1).
            return TYPE_HEADER_BASE + position;
        }
        int index = position - headers.size();
        // Past the data only the footer slot remains, and getItemCount counts it only when
        // loadingLayout is set.
        if (index >= dataCount()) {
            return TYPE_FOOTER;
        }
        Object item = data.get(index);
        for (int i = 0; i < itemTypes.size(); i++) {
            if (itemTypes.get(i).matchesItem(item)) {
                return i;
            }
        }
        throw new IllegalStateException("no item type for " + item);
    }

    @Override
    public OneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE) {
            return headers.get(viewType - TYPE_HEADER_BASE);
        }
        if (viewType == TYPE_FOOTER) {
            // A view can have only one parent, so the loading view is detached from any earlier
            // one before it is wrapped again.
            if (loadingLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadingLayout.getParent()).removeView(loadingLayout);
            }
            return new OneViewHolder(loadingLayout) {
                @Override
                public void bind(int position, Object item) {
                }
            };
        }
        return itemTypes.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(OneViewHolder holder, int position) {
        int index = position - headers.size();
        // Example: with two headers, position 3 binds data.get(1); header and footer holders are
        // never bound.
        if (position >= headers.size() && index < dataCount()) {
            holder.bind(index, data.get(index));
        }
    }
}
