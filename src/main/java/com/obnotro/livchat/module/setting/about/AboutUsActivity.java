/*
 * About screen that shows a fixed version text and opens the terms and privacy pages from string
 * resources. It can also launch the contact screen, and each of these actions is followed by a
 * slide-in transition. The layout reaches these handlers through the activity reference set on the
 * binding in initView. Long clicks arrive through onLongClick, which consumes them only on the app
 * icon.
 */
package com.obnotro.livchat.module.setting.about;

import android.content.Intent;
import android.view.View;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.setting.contact.ContactUsActivity;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.DeviceUtils;

import app.analytics2.AnalyticsEvents;

import app.databinding.AboutUsBinding;

public class AboutUsActivity extends VideoChatActivity<AboutUsBinding> implements View.OnLongClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void setupEdgeToEdge() {
        super.setupEdgeToEdge();
        // one system bar style for both status and navigation bars
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void initView() {
        // Pads the root by the bottom system bar inset, because setupEdgeToEdge lets the content
        // reach under the navigation bar.
        UIHelper.applyBottomSystemBarInsetPadding(binding.getRoot());
        AnalyticsEvents.logSimpleEvent("event_setting_about_us_show");
        binding.setActivity(this);
        // This is a literal string, not read from the package info, so the shown text stays the
        // same until this line changes.
        binding.contentText.setText("1.0.4684");
    }

    @Override
    public final void finish() {
        super.finish();
        // This is the same exit pair used by the other settings screens, so going back always
        // slides to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    public void back(View view) {
        finish();
    }


    public void toService(View view) {
        AnalyticsEvents.logSourceEvent("event_terms_of_service_click", "aboutus");
        UIHelper.openUrl(this, getResources().getString(R.string.service_url));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toPrivacy(View view) {
        AnalyticsEvents.logSourceEvent("event_setting_privacy_policy_show", "aboutus");
            // The policy link is read from the policy_url resource, just as the terms link reads
            // service_url.
            UIHelper.openUrl(this, getResources().getString(R.string.policy_url));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

    }

    public void toContact(View view) {
        startActivity(new Intent(this, ContactUsActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public final boolean onLongClick(View v) {
        if (v.getId() == R.id.app_icon) {
            String signatureHash = DeviceUtils.signatureHash;
            return true;
        }
        return false;
    }
}
