package com.obnotro.livchat.module.samecity;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.p0_2;

/**
 * Holds the latest RegionSelection across dialog openings so the region list is not refetched.
 */
public class SameCityViewModel extends p0_2 {
    public final b0_2 regions = new b0_2();
}
