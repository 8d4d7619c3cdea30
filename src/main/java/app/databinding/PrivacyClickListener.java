/*
 * Forwards each click and its view to toPrivacy on the stored AboutUsActivity, which must be
 * assigned before any click arrives.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.about.AboutUsActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public AboutUsActivity activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.toPrivacy(view);
    }
}
