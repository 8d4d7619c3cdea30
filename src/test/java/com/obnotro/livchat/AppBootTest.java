/*
 * Two tests check the App that the runner boots. The first reads what startup leaves behind: the
 * App singleton, the stored version code, an initialized service config and a call receiver
 * registered on the App. The second drives LocaleManager first through a system locale broadcast
 * and then through a stored user choice, and checks that the stored choice wins.
 */
package com.obnotro.livchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.LocaleList;

import app.config.ConfigurationPreferences;
import app.settings.ServiceConfig;

import com.obnotro.livchat.utility.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The app process as the manifest starts it: App boots, records the version and listens for
 * incoming calls and for system locale changes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBootTest {

    @Test
    public void bootRecordsVersionAndRegistersTheCallReceiver() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Idling the main looper runs any work boot posted there before the checks read state.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, App.instance);
        assertEquals(19, ConfigurationPreferences.getInstance().readInt("app_version_code"));
        assertTrue(ServiceConfig.instance.initialized);
        assertNotNull(app.callInReceiver);
        // The match is by identity, so it proves that the very receiver the App holds is
        // registered, not just some receiver.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver == app.callInReceiver));
    }

    @Test
    public void systemLocaleIsFollowedUntilTheUserChoosesOne() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Statics outlive the App of an earlier test; the manager registers on the App it meets.
        LocaleManager.instance = null;
        // Because the static was cleared just above, this builds a fresh manager bound to the
        // current App.
        LocaleManager manager = LocaleManager.getInstance();
        // The default has to change before the broadcast, since the manager reads the system
        // locale when the broadcast arrives.
        LocaleList.setDefault(new LocaleList(Locale.FRENCH));
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Idling delivers the broadcast, so the manager's locale is already French when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", manager.getAppLocale().getLanguage());

        // With "es" stored and applyLocale called, the stored choice beats the French system
        // default; the second check shows that it reached the app's resources and not only the
        // manager's value.
        ConfigurationPreferences.getInstance().setString("user_locale", "es");
        manager.applyLocale();
        assertEquals("es", manager.getAppLocale().getLanguage());
        assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
