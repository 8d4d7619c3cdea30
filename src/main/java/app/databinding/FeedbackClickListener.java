/*
 * Forwards each click to activity.toFeedback with the clicked view; activity must be assigned
 * before the first click.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.SettingActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    public SettingActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.toFeedback(v);
    }

}
