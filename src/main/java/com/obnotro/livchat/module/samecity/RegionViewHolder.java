/*
 * Binds one region row of the picker. It shows the title and detail, attaches a
 * RegionClickListener for the row's position and styles the row as selected when that position
 * equals the dialog's selection.selectedIndex.
 */
package com.obnotro.livchat.module.samecity;

import recycler.ItemBinder;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.ItemFactory;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.CardBinding3;

public final class RegionViewHolder extends ItemBinder {
    public final ItemFactory owner;

    public RegionViewHolder(ItemFactory factory, ViewGroup parent) {
        // The superclass inflates item_region.
        super(parent, R.layout.item_region);
        this.owner = factory;
    }

    @Override
    public final void bindItem(int index, Object item) {
        VCProto.SameCityRegionInfo region = (VCProto.SameCityRegionInfo) item;
        CardBinding3 b = (CardBinding3) this.binding;
        b.titleView.setText(region.title);
        b.descView.setText(region.detail);

        // A new listener per bind keeps the position and region correct for recycled rows.
        RegionClickListener clickListener = new RegionClickListener(this, index, region);
        b.getRoot().setOnClickListener(clickListener);

        // Reads the shared selection on each bind, so notifyDataSetChanged after a tap restyles
        // every row.
        int sel = ((RegionDialogFragment) owner.fragment).selection.selectedIndex;
        View card = b.card;
        TextView tvTitle = b.titleView;
        View background = b.rootLayout;
        TextView tvDetail = b.descView;
        // Selected row: white title, detail at alpha 0xCC (about 80% white) and 10 dp elevation
        // converted to pixels, for example 30 px at density 3.
        if (sel == index) {
            background.setSelected(true);
            tvTitle.setTextColor(0xFFFFFFFF);
            int selectedDetailColor = 0xCCFFFFFF;
            tvDetail.setTextColor(selectedDetailColor);
            DisplayMetrics dm = App.instance.getResources().getDisplayMetrics();
            float elev = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, dm);
            card.setElevation(elev);
        } else {
            // Other rows: title at about 80% black, detail at alpha 0x80 (about 50% black) and no
            // elevation, which resets styling left on a recycled row.
            background.setSelected(false);
            int normalTitleColor = 0xCC000000;
            tvTitle.setTextColor(normalTitleColor);
            int normalDetailColor = 0x80000000;
            tvDetail.setTextColor(normalDetailColor);
            card.setElevation(0.0f);
        }
    }
}
