/*
 * Opens Settings from the Me tab and taps each row, checking where each one leads. Rows that start
 * an activity are matched by component class, and rows that open a link are matched by data
 * string. The open helper reads each intent from the started-activity queue of the screen that was
 * tapped. Contact Us and About are actually opened through MeScreen.next, because the strings and
 * rows on those pages are checked too.
 */
package com.obnotro.livchat.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MeScreen;
import com.obnotro.livchat.module.setting.about.AboutUsActivity;
import com.obnotro.livchat.module.setting.contact.ContactUsActivity;
import com.obnotro.livchat.module.setting.delete.DeleteAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.SettingActivityBinding2;
import stubs.server.api.ApiServer;

/** Settings, from the Me tab: each row opens its page; About's rows open theirs. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void eachRowOpensItsPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(2));
        HomeActivity home = HomeScreen.open();
        MeScreen.tap(MeScreen.open(home).getView().findViewById(R.id.settings));
        SettingActivity settings = MeScreen.next(home, SettingActivity.class);
        SettingActivityBinding2 rows = (SettingActivityBinding2) settings.binding;
        Screens.shot(rows.getRoot(), "settings");

        // userItem1 leads to the block list, userItem2 to the child safety link and userItem4 to
        // account deletion; userItem3, About, is checked last.
        assertEquals(BlackListActivity.class.getName(), open(settings, rows.userItem1).getComponent().getClassName());
        assertEquals(settings.getString(R.string.child_safety_policy_url), open(settings, rows.userItem2).getDataString());
        assertEquals(DeleteAccountActivity.class.getName(), open(settings, rows.userItem4).getComponent().getClassName());
        // The textView row leads to Contact Us, whose title, email and WhatsApp lines must match
        // the resource strings.
        Screens.tap(rows.textView);
        ContactUsActivity contact = MeScreen.next(settings, ContactUsActivity.class);
        Screens.shot(contact.binding.getRoot(), "settings-contact-us");
        assertEquals(settings.getString(R.string.about_contact_us), ((TextView) contact.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(settings.getString(R.string.contact_email), ((TextView) contact.findViewById(R.id.email)).getText().toString());
        assertEquals(settings.getString(R.string.contact_whatsapp), ((TextView) contact.findViewById(R.id.whatsapp)).getText().toString());
        assertEquals(settings.getString(R.string.service_url), open(settings, rows.userItem5).getDataString());
        // The rate row opens a market URI built from the app's package name.
        assertEquals("market://details?id=com.obnotro.livchat", open(settings, rows.userItem6).getDataString());
        Screens.tap(rows.userItem3);
        AboutUsActivity about = MeScreen.next(settings, AboutUsActivity.class);
        Screens.shot(about.binding.getRoot(), "settings-about");
        assertEquals(settings.getString(R.string.policy_url), open(about, about.binding.firstItemView).getDataString());
        assertEquals(settings.getString(R.string.service_url), open(about, about.binding.secondItemView).getDataString());
        // About's third row leads to Contact Us again, this time started from About.
        assertEquals(ContactUsActivity.class.getName(), open(about, about.binding.thirdItemView).getComponent().getClassName());
    }

    /**
     * Taps a row and pops the next activity intent the given screen started, or null if there is
     * none; the intent is consumed, so each tap is read once.
     */
    private static Intent open(android.app.Activity screen, View row) {
        Screens.tap(row);
        return shadowOf(screen).getNextStartedActivity();
    }
}
