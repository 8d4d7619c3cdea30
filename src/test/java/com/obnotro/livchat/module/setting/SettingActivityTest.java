package com.obnotro.livchat.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.setting.about.AboutUsActivity;
import com.obnotro.livchat.module.setting.contact.ContactUsActivity;
import com.obnotro.livchat.module.setting.delete.DeleteAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.SettingActivityBinding2;
import stubs.server.api.ApiServer;

/** The settings rows: each says what it is and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void eachRowOpensItsPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingActivityBinding2 rows = (SettingActivityBinding2) settings.binding;

        assertEquals("Block list", firstText(rows.userItem1));
        assertEquals(BlackListActivity.class.getName(), open(settings, rows.userItem1).getComponent().getClassName());
        assertEquals("About us", firstText(rows.userItem3));
        assertEquals(AboutUsActivity.class.getName(), open(settings, rows.userItem3).getComponent().getClassName());
        assertEquals("Delete account", firstText(rows.userItem4));
        assertEquals(DeleteAccountActivity.class.getName(), open(settings, rows.userItem4).getComponent().getClassName());
        assertEquals("Feedback", rows.textView.getText().toString());
        assertEquals(ContactUsActivity.class.getName(), open(settings, rows.textView).getComponent().getClassName());
        assertEquals("Terms of Service", firstText(rows.userItem5));
        assertEquals(settings.getString(com.obnotro.livchat.R.string.service_url), open(settings, rows.userItem5).getDataString());
        assertEquals("Rate us", firstText(rows.userItem6));
        assertEquals("market://details?id=com.obnotro.livchat", open(settings, rows.userItem6).getDataString());
    }

    private static Intent open(SettingActivity settings, View row) {
        row.performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }
}
