/*
 * Handles a tap on one region row of the picker. It writes the choice into the dialog's shared
 * RegionSelection, redraws the rows to show the highlight, closes the dialog after a short delay
 * and logs the chosen region id.
 */
package com.obnotro.livchat.module.samecity;

import app.analytics2.AnalyticsEvents;

import android.view.View;


import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.CardBinding3;

public final class RegionClickListener implements View.OnClickListener {
    public final RegionViewHolder holder;
    public final int position;
    public final VCProto.SameCityRegionInfo region;

    public RegionClickListener(RegionViewHolder holder, int position, VCProto.SameCityRegionInfo region) {
        this.holder = holder;
        this.position = position;
        this.region = region;
    }

    @Override
    public final void onClick(View view) {
        RegionViewHolder h = this.holder;
        // owner.fragment is the RegionDialogFragment that created the ItemFactory for the region
        // rows.
        RegionDialogFragment dialog = (RegionDialogFragment) h.owner.fragment;
        // Ignore further taps once a region has been picked.
        if (dialog.selecting) {
            return;
        }
        dialog.selecting = true;
        RegionSelection selection = dialog.selection;
        int index = this.position;
        // SameCityFragment's dismiss listener later reads selectedRegion from this same object.
        selection.selectedIndex = index;
        VCProto.SameCityRegionInfo info = this.region;
        selection.selectedRegion = info;
        // Redrawing lets RegionViewHolder restyle the rows against the new selectedIndex.
        dialog.regionAdapter.notifyDataSetChanged();
        ((CardBinding3) h.binding).getRoot().postDelayed(dialog::dismissAllowingStateLoss, 500L);
        AnalyticsEvents.sendEvent("event_local_screen_dialog_click", AnalyticsEvents.params("type", info.regionId));
    }
}
