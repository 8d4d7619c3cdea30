/*
 * Removes the city at a fixed index from a CityGroupView's list and rebuilds the group.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

public class CityRemoveClickListener implements View.OnClickListener {
    
    private final CityGroupView cityGroupView;
    private final int index;
    
    public CityRemoveClickListener(CityGroupView cityGroupView, int index) {
        this.cityGroupView = cityGroupView;
        this.index = index;
    }
    
    @Override
    public void onClick(View v) {
        // The index is captured at construction, so it points at the right city only while the
        // list has not shifted since then.
        cityGroupView.mCities.remove(index);
        cityGroupView.refresh();
    }
}
