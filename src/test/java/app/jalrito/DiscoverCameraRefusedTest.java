package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.livchat.ui.widgets.ConfirmClickListener;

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
        View go = find(settings.getWindow().getDecorView());
        go.performClick();
        Intent next = shadowOf(discover.getActivity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + discover.getActivity().getPackageName(), next.getDataString());
    }

    /** The dialog's button that confirms (goes to the settings). */
    private static View find(View view) {
        if (shadowOf(view).getOnClickListener() instanceof ConfirmClickListener) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
