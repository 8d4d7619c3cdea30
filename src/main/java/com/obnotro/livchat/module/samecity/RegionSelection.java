/*
 * Region list, the index of the highlighted row and the chosen region, shared by the view model,
 * the dialog and the row holders.
 */
package com.obnotro.livchat.module.samecity;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class RegionSelection {
    public VCProto.SameCityRegionInfo[] regions;
    public int selectedIndex;
    public VCProto.SameCityRegionInfo selectedRegion;
}
