/*
 * Click listener that passes each clicked view to the activity held in its public field. That
 * field must be assigned before the first click.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.SettingActivity;

public final class SettingClickListener implements android.view.View.OnClickListener{
    public SettingActivity activity;
    @Override
    public void onClick(android.view.View view) {
        activity.toService(view);
    }
}
