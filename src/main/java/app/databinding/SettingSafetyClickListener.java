/*
 * Forwards each click to value.toSafety with the clicked view; value must be set before any click
 * arrives.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.SettingActivity;

public final class SettingSafetyClickListener implements View.OnClickListener {
    public SettingActivity value;

    @Override
    public void onClick(View view) {
        this.value.toSafety(view);
    }
}
