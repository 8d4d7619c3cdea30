package com.obnotro.livchat.module.mine.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.utility.LocaleManager;

import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.AppDataStore;
import app.config.ConfigurationPreferences;
import app.databinding.RadioItemBinding2;
import app.databinding.InputToolbarBinding;
import app.databinding.ProfileBinding4;
import app.user.edit.UserEditFragment;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;

/**
 * Edit profile: the name row opens the text editor, whose saved text is pushed to the server and shown on
 * return; the language screen stores and applies the chosen language.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {
    @Test
    public void editedNameIsSavedAndShown() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        UserEditFragment fragment = (UserEditFragment) edit.currentFragment;
        ProfileBinding4 rows = fragment.binding;
        await(() -> fragment.profile != null);

        rows.thirdItem.performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), open.getComponent().getClassName());
        TextEditActivity text = Robolectric.buildActivity(TextEditActivity.class, open).setup().get();
        InputToolbarBinding input = text.binding;
        input.inputField.setText("  Nova  ");
        input.toolbar.findViewById(R.id.iv_confirm).performClick();
        await(text::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        await(() -> "Nova".equals(rows.thirdItem.getRightTextView().getText().toString()));

        assertEquals("Nova", AppDataStore.getCurrentUser().getName());
        assertEquals("Nova", VCardManager.getInstanceFor(XMPPManager.shared().getConnection()).loadVCard().getNickName());
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndRestartsHome() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        LanguageEditActivity languages = Robolectric.buildActivity(LanguageEditActivity.class).setup().get();
        View french = null;
        for (RadioItemBinding2 row : languages.radioItems) {
            if ("fr".equals(row.getRoot().getTag())) {
                french = row.getRoot();
            }
        }

        french.performClick();
        languages.binding.toolbar.findViewById(R.id.iv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("fr", ConfigurationPreferences.getInstance().readString("user_locale"));
        assertEquals("fr", LocaleManager.getInstance().getAppLocale().getLanguage());
        assertEquals("fr", AppDataStore.getCurrentUser().metaStringForKey("language"));
        Intent next = shadowOf(languages).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
