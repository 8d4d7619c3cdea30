/*
 * Callback for the region list request made in SameCityFragment.showRegionDialog. kind 0 turns the
 * response into a RegionSelection with the server-preselected region, and any other kind handles
 * the error. Both paths post a RegionSelection to SameCityViewModel.regions, so observers always
 * get a value.
 */
package com.obnotro.livchat.module.samecity;

import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class RegionListConsumer implements Consumer<Object> {
    public final int kind;
    public final SameCityViewModel viewModel;

    public RegionListConsumer(SameCityViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                VCProto.SameCityRegionListResponse resp = (VCProto.SameCityRegionListResponse) o;
                SameCityViewModel vm = this.viewModel;
                // A fresh selection has null regions, selectedIndex 0 and no selectedRegion.
                RegionSelection regions = new RegionSelection();
                Objects.toString(resp);
                // Regions are used only when status is 1 and the array is present; otherwise an
                // empty selection is posted.
                if (resp != null && resp.status == 1 && resp.regions != null) {
                    regions.regions = resp.regions;
                    // Preselect the first region the server marks as selected.
                    for (int i = 0; i < resp.regions.length; ++i) {
                        VCProto.SameCityRegionInfo ri = resp.regions[i];
                        if (ri.isSelected) {
                            regions.selectedIndex = i;
                            regions.selectedRegion = ri;
                            break;
                        }
                    }
                }

                // postValue may be called from any thread, and the observers receive the value on
                // the main thread.
                vm.regions.postValue(regions);
                break;
            default:
                Throwable err = (Throwable) o;
                // Errors post an empty selection, and a later showRegionDialog requests the list
                // again because regions is null.
                this.viewModel.regions.postValue(new RegionSelection());
                break;
        }
    }
}
