package sku;

import java.util.HashSet;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.AdapterHolder;
import selection.SelectionMode;

/**
 * The selection of a SkuAdapter (RechargeView sets it up): the selected adapter positions, the
 * selection mode, the adapter whose rows are redrawn when a pick changes, and its holder.
 */
public final class SkuSelection {
    public HashSet<Integer> selectedPositions;
    public SelectionMode mode;
    public RecyclerView.Adapter adapter;
    public AdapterHolder holder;
}
