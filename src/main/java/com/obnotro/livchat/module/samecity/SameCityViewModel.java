/*
 * Holds the latest RegionSelection; because a ViewModel outlives configuration changes, a later
 * picker can reuse it without a new request.
 */
package com.obnotro.livchat.module.samecity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SameCityViewModel extends ViewModel {
    public final MutableLiveData regions = new MutableLiveData();
}
