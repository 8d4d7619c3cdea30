/*
 * Splits positions into headers, data rows and a footer made by footerType, with the same header
 * and footer view-type encoding as GiftListAdapter. Unlike that adapter, the footer is bound on
 * every pass with a null item, and footerCallback hears of both its creation and each rebind.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Like GiftListAdapter, with a footer row made by footerType (the load-more footer) whose holder
 * is handed to the FooterCallback.
 */
public class OneFixedAdapter extends RecyclerView.Adapter<OneViewHolder> {
    /**
     * Headers take this base plus their index; item types are itemTypes indexes, so the two ranges
     * stay apart.
     */
    public static final int TYPE_HEADER_BASE = 100000;
    public static final int TYPE_FOOTER = -1;

    public final List<OneItemType> itemTypes;
    public final OneItemType footerType;
    public final FooterCallback<OneViewHolder> footerCallback;
    public final List<OneViewHolder> headers = new ArrayList<>();
    public List<Object> data = new ArrayList<>();

    public OneFixedAdapter(List<OneItemType> itemTypes, OneItemType footerType, FooterCallback<OneViewHolder> footerCallback) {
        this.itemTypes = itemTypes;
        this.footerType = footerType;
        this.footerCallback = footerCallback;
    }

    public int dataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // The footer slot exists only when footerType is set; without it no position lies past the
        // data.
        return headers.size() + dataCount() + (footerType != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int index = position - headers.size();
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
            // A fresh footer holder for each creation; the callback can set it up here, before any
            // bind.
            OneViewHolder footer = footerType.createViewHolder(parent);
            if (footerCallback != null) {
                footerCallback.onCreateFooter(footer);
            }
            return footer;
        }
        return itemTypes.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(OneViewHolder holder, int position) {
        int index = position - headers.size();
        // Header holders come straight from headers and are never bound here.
        if (position < headers.size()) {
            return;
        }
        if (index < dataCount()) {
            holder.bind(index, data.get(index));
        } else {
            // The footer's index equals dataCount, e.g. two headers and five items put it at
            // position 7 with index 5, and its item is null.
            holder.bind(index, null);
            if (footerCallback != null) {
                footerCallback.onFooterUpdate(holder);
            }
        }
    }
}
