package com.obnotro.livchat.module.setting.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;

import app.analytics2.AnalyticsEvents;
import app.databinding.ContactUsBinding;

/**
 * Feedback screen, opened from settings and from about: it shows the support e-mail address and
 * WhatsApp number, and a tap on either opens a message to it.
 */
public class ContactUsActivity extends VideoChatActivity<ContactUsBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public final void initView() {
        // Variable 15 is this activity (ContactUsBinding accepts only that id).
        binding.setVariable(15, this);
        AnalyticsEvents.logSimpleEvent("event_setting_contact_us_show");
        String email = getString(R.string.contact_email_address);
        String whatsapp = getString(R.string.contact_whatsapp_number);
        binding.subtitleText.setText(email);
        binding.actionText.setText(whatsapp);
        binding.subtitleText.setOnClickListener(v -> open(Uri.parse("mailto:" + email)));
        binding.actionText.setOnClickListener(v -> open(Uri.parse("https://wa.me/" + whatsapp.replaceAll("[^0-9]", ""))));
    }

    private void open(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (android.content.ActivityNotFoundException ignore) {
            // No mail or browser app on the device: the addresses stay on screen to copy.
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
