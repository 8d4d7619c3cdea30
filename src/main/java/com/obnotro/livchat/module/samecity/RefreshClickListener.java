/*
 * Starts the list's automatic refresh when the view it is attached to is tapped; SameCityFragment
 * attaches it to countryText.
 */
package com.obnotro.livchat.module.samecity;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {

    public final SameCityFragment fragment;

    public RefreshClickListener(SameCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SameCityFragment fragment = this.fragment;
        fragment.recyclerLayout.autoRefresh();
    }
}
