package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.api.ApiServer;

/**
 * The camera on the discover tab: without the permission the match cards open under the permission guide; allowing
 * it starts the camera preview behind the card (refusing it: DiscoverCameraRefusedTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCameraTest {
    /** Signs in, starts a match without the camera permission, and taps "allow" on the guide over the cards. */
    static DiscoverFragment matchUnderGuide(boolean allow) throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.addAnchor("Mia", "");
        HomeActivity home = HomeScreen.open();
        DiscoverFragment discover = (DiscoverFragment) home.binding.viewPager.getCurrentFragment();
        HomeScreen.match(discover);
        View guide = ((ViewDataBinding) discover.guideDialog.binding).getRoot();
        assertNotNull(guide.getParent());

        assertTrue(HomeScreen.waitUntil(() -> guide.getAlpha() == 1f, 3000));
        HomeScreen.shot(guide, "discover-camera-guide");
        HomeScreen.tap(guide.findViewById(com.obnotro.livchat.R.id.camera_permission_btn));
        assertTrue(HomeScreen.waitUntil(() -> shadowOf(home).getLastRequestedPermission() != null, 3000));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The guide fades out and is removed; the cover goes and the card shows.
        assertTrue(HomeScreen.waitUntil(() -> guide.getParent() == null, 3000));
        assertEquals(View.GONE, discover.binding.coverLayout.getVisibility());
        return discover;
    }

    @Test
    public void allowingTheCameraFromTheGuideStartsThePreviewBehindTheCard() throws Exception {
        DiscoverFragment discover = matchUnderGuide(true);
        assertNotNull(discover.cameraView);
        assertSame(discover.binding.roundFrame, discover.cameraView.getParent());
        assertSame(discover.cameraView, discover.binding.roundFrame.getChildAt(0));
        assertTrue(discover.cameraView.isCameraOpened());
        assertTrue(HomeScreen.waitUntil(() -> discover.binding.roundFrame.getAlpha() == 1f, 3000));
        HomeScreen.shot(discover.getView(), "discover-camera-preview");
    }
}
