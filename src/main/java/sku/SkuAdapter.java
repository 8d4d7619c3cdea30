package sku;

import java.util.List;

import adapter.BaseListAdapter;
import app.adapter.BaseItemDelegate;

/**
 * A list of sku items whose tiles are drawn by the item delegate registered for their class, with
 * a selection the tiles read (SkuItemAdapterItem marks the selected ones).
 */
public class SkuAdapter extends BaseListAdapter {
    public SkuSelection selection;

    public SkuAdapter(List items) {
        super(items);
    }

    public void registerItemType(Class type, BaseItemDelegate delegate) {
        register(type, delegate);
    }
}
