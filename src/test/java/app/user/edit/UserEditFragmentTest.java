/*
 * Drives the avatar change in the profile editor under Robolectric. After the profile loads, the
 * test clicks birthdayRow, picks "Take a photo" from the dialog that opens, and grants the camera
 * permission by hand. It then writes a 40x20 JPEG tagged ROTATE_90 into the fragment's photoFile
 * and answers first the camera intent, then the crop intent, with RESULT_OK. Finally it reads only
 * the bounds of the resulting file. The expected 20x40 size shows that the photo was turned to
 * match its EXIF tag before upload.
 */
package app.user.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.view.View;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MeScreen;
import com.obnotro.livchat.module.mine.edit.UserEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;

import app.databinding.UserProfileBinding;
import stubs.server.api.ApiServer;

/** The profile editor's avatar: a camera photo taken on its side is cropped and uploaded upright. */
@RunWith(RobolectricTestRunner.class)
public class UserEditFragmentTest {
    @Test
    public void sidewaysCameraPhotoIsUploadedUpright() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(2));
        UserEditActivity page = Robolectric.buildActivity(UserEditActivity.class).setup().visible().get();
        UserEditFragment edit = (UserEditFragment) page.currentFragment;
        assertTrue("the profile did not load", HomeScreen.waitUntil(() -> edit.profile != null, 10000));

        // "Take a photo" from the avatar row, the camera allowed (clicked: no screen opens the editor, and its rows lie 0 px high).
        ((UserProfileBinding) edit.binding).birthdayRow.performClick();
        // settle lets the menu dialog appear before its views are searched.
        MeScreen.settle();
        ArrayList<View> rows = new ArrayList<>();
        // The entry is found by its text in the latest dialog's window, and the first match is
        // clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "Take a photo", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no permission prompt, so the grant is set up first and the result is
        // then delivered with the request code the page last used.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        // The camera writes a 40x20 photo that its EXIF turns a quarter.
        try (FileOutputStream out = new FileOutputStream(edit.photoFile)) {
            // The file is written before the camera result is delivered, so the page finds a real
            // photo at photoFile. It is 40 px wide and 20 high, and the next lines add an EXIF
            // quarter turn.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(edit.photoFile.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        // Activities started for result before the capture intent are skipped. If none matches,
        // camera becomes null and the loop throws.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) {
            camera = shadowOf(page).getNextStartedActivityForResult();
        }
        // The capture result carries no data: the photo is already in the file.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The crop keeps the whole photo.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        // Only the bounds are decoded. A 40x20 photo turned a quarter gives 20 wide and 40 high,
        // which the assertions expect.
        BitmapFactory.Options uploaded = new BitmapFactory.Options();
        uploaded.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(edit.photoFile.getAbsolutePath(), uploaded);
        assertEquals(20, uploaded.outWidth);
        assertEquals(40, uploaded.outHeight);
    }
}
