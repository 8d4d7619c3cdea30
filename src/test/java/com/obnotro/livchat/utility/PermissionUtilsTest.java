/*
 * Asks for a permission that is not granted and checks the app's explanation dialog appears. The
 * test then taps its Settings button and checks that this starts the system screen showing the
 * details of this app's package and closes the dialog.
 */
package com.obnotro.livchat.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A permission the user has not granted is asked for with the app's dialog; Settings there opens the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void deniedCameraShowsTheDialogAndSettingsOpensTheAppSettings() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // CAMERA has not been granted in a fresh Robolectric app, so the call returns false and
        // goes on to the dialog path.
        assertFalse(PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, null));
        // The dialog is shown through the main looper, so it is idled before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.shot(dialog.findViewById(R.id.btn_setting), "permission-camera-dialog");

        Screens.tap(dialog.findViewById(R.id.btn_setting));

        // The started intent is taken from the activity's shadow, since that activity is the one
        // that launched it.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a package URI, so its scheme-specific part is the bare package name.
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
        assertFalse(dialog.isShowing());
    }
}
