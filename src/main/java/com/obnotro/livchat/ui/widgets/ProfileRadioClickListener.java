/*
 * Selects the option at a fixed index in a ProfileRadioGroup when tapped, then reports the
 * selection to the group's change listener.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

public class ProfileRadioClickListener implements View.OnClickListener {
    
    private final ProfileRadioGroup profileRadioGroup;
    private final int index;
    
    public ProfileRadioClickListener(ProfileRadioGroup profileRadioGroup, int index) {
        this.profileRadioGroup = profileRadioGroup;
        this.index = index;
    }
    
    @Override
    public void onClick(View v) {
        profileRadioGroup.check(index);
        if (profileRadioGroup.mCheckedChangeListener != null) {
            // Runs after check, so the listener sees the new selection. It receives null for the
            // group and the index in place of a view id.
            profileRadioGroup.mCheckedChangeListener.onCheckedChanged(null, index);
        }
    }
}
