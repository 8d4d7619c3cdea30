package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The camera permission refused for good from the discover tab's guide: no preview, and a dialog offers the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCameraRefusedTest {
    @Test
    public void refusingTheCameraOffersTheAppsSettings() throws Exception {
        DiscoverFragment discover = DiscoverCameraTest.matchUnderGuide(false);
        assertTrue(discover.cameraView == null || discover.cameraView.getParent() == null);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // The dialog's confirming frame (its binding's leftFrame, id view_wrong) goes to the settings.
        HomeScreen.shot(settings.findViewById(com.obnotro.livchat.R.id.view_wrong), "discover-camera-refused");
        // Drop what home started before (its permission request), so the next one is the tap's.
        while (shadowOf(discover.getActivity()).getNextStartedActivity() != null) {
        }
        HomeScreen.tap(settings.findViewById(com.obnotro.livchat.R.id.view_wrong));
        Intent next = HomeScreen.next(discover.getActivity());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + discover.getActivity().getPackageName(), next.getDataString());
    }
}
