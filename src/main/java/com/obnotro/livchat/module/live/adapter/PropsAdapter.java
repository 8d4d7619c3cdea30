/*
 * Gift and prop picker pages. Every page gets its own DownloadRefreshAdapter, which lays out the
 * page's VPBProp list through a VideoPropItem. That item receives the click callback, the adapter
 * and a fallback icon id. Pages are separated by a divider drawn from the divider resource given
 * to the constructor.
 */
package com.obnotro.livchat.module.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.live.view.VideoPropItem;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.GridDividerDecoration;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PropsAdapter extends AbsWidgetsAdapter<VCProto.VPBProp> {
    private final ItemClickCallback clickListener;
    private final int defaultIcon;
    private final int defaultDivider;
    /**
     * ARGB: black at alpha 0xcc; the price color below is black at alpha 0x80.
     */
    private int nameTextColor = 0xcc000000;
    private int priceTextColor = 0x80000000;

    public PropsAdapter(Context context, ItemClickCallback clickListener, int defaultIcon, int defaultDivider) {
        super(context);
        this.clickListener = clickListener;
        this.defaultIcon = defaultIcon;
        this.defaultDivider = defaultDivider;
    }

    @Override
    public RecyclerView.Adapter getAdapter(List<VCProto.VPBProp> data) {
        // Called from instantiateItem each time a page is created. Because pages are rebuilt on
        // every reload, each page gets a new adapter with its own pendingTasks and listener.
        DownloadRefreshAdapter rfa = new DownloadRefreshAdapter();
        rfa.pendingTasks = new HashMap<>();
        // The page's list leaving the window releases the adapter's download listener and pending state.
        rfa.attachListener = new android.view.View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(android.view.View v) {
            }

            @Override
            public void onViewDetachedFromWindow(android.view.View v) {
                rfa.release();
            }
        };
        // The listener must exist before the adapter is attached, since onAttachedToRecyclerView
        // registers whatever downloadListener holds at that moment.
        rfa.downloadListener = new DownloadTaskListener(rfa);
        VideoPropItem item = new VideoPropItem(clickListener, rfa, defaultIcon);
        // Colors are copied when the page is built. A later setTextColor reaches only pages
        // created afterward, for example after a reload.
        item.titleColor = nameTextColor;
        item.priceColor = priceTextColor;
        rfa.register(VCProto.VPBProp.class, item);
        // The page list is copied, so changes to the adapter's items don't touch the outer page
        // data.
        rfa.setItems(new ArrayList<>(data));
        return rfa;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        GridDividerDecoration decoration = new GridDividerDecoration();
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // If the resource gives no drawable, divider stays null and dividerSize keeps the
        // decoration's own default.
        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, defaultDivider, theme);
        decoration.divider = drawable;
        if (drawable != null) {
            decoration.dividerSize = drawable.getIntrinsicHeight();
        }
        return decoration;
    }

    public void setTextColor(int nameTextColor, int priceTextColor) {
        this.nameTextColor = nameTextColor;
        this.priceTextColor = priceTextColor;
    }
}
