/*
 * Forwards a click to the settings screen's block-list action; settingActivity must be set before
 * any click.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.SettingActivity;

public final class BlockListClickListener implements android.view.View.OnClickListener{
    public SettingActivity settingActivity;


    @Override
    public void onClick(View view) {
        this.settingActivity.toBlockList(view);
    }
}
