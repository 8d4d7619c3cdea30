package com.obnotro.livchat.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import camera.preview.CameraRenderer;

/**
 * The camera screen, as a caller opens it for a photo (nothing in the app starts it: see README): a tap on the
 * shutter takes the next preview frame as the photo; the preview screen shows it and its "Use" hands it back; asked
 * for a crop, the crop screen's "Done" writes the cropped photo where the caller asked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    @Test
    public void shutterTakesPhotoThroughPreviewAndReturnsIt() {
        CameraActivity camera = open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("requestType", 1));
        Screens.shot(camera.binding.captureButton, "camera");
        Intent preview = shoot(camera, 1);
        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());

        CameraPreviewActivity shown = Robolectric.buildActivity(CameraPreviewActivity.class, preview).setup().get();
        Screens.shot(shown.binding.secondaryImage, "camera-preview");
        Screens.tap(shown.binding.secondaryImage); // "Use"
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());

        shadowOf(camera).receiveResult(preview, Activity.RESULT_OK, new Intent());
        assertTrue(camera.isFinishing());
        assertEquals(1, shadowOf(camera).getResultIntent().getIntExtra("camera_result_type", 0));
    }

    @Test
    public void photoTheGalleryRefusesIsToldAsNotSaved() {
        CameraActivity camera = open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("requestType", 1));
        Intent preview = shoot(camera, 1).putExtra("AUTO_SAVE", true);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() { // a media store that makes no record
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        CameraPreviewActivity shown = Robolectric.buildActivity(CameraPreviewActivity.class, preview).setup().get();
        Screens.tap(shown.binding.secondaryImage); // "Use"
        assertEquals(shown.getString(R.string.save_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropWritesTheCroppedPhotoWhereAsked() {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
        CameraActivity camera = open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("requestType", 1)
                .putExtra("extra_need_crop", true).putExtra("extra_output_uri", Uri.fromFile(out)));
        Intent crop = shoot(camera, 4);
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());

        ImageCropActivity cropping = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        Screens.shot(cropping.binding.confirmButton, "camera-crop");
        Screens.tap(cropping.binding.confirmButton); // "Done"
        assertTrue(cropping.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropping).getResultCode());
        assertTrue("no cropped photo written", out.length() > 0);

        shadowOf(camera).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void stickersButtonOpensThePanelWithItsScale() {
        CameraActivity camera = open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("requestType", 1));
        Screens.tap(camera.binding.closeView); // "Stickers"
        assertTrue(camera.isControlsVisible());
        assertTrue(camera.controls.beautyView.isShown() && camera.controls.beautyView.getWidth() > 0);
    }

    /** Opens the camera screen with a back camera (Robolectric's) and its renderer's surface in place. */
    private static CameraActivity open(Intent start) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        // What the render thread does once the preview surface exists (Robolectric's SurfaceView makes none).
        camera.beautyProcessor.onSurfaceCreated();
        camera.beautyProcessor.onSurfaceSizeChanged(720, 1280);
        return camera;
    }

    /** Taps the shutter; the next preview frame is the photo, and the screen it opens (with this request code) is returned. */
    private static Intent shoot(CameraActivity camera, int requestCode) {
        CameraRenderer renderer = camera.beautyProcessor;
        Screens.tap(camera.binding.captureButton);
        assertTrue(renderer.activity == camera);
        renderer.onPreviewFrame(new byte[16], null);
        assertTrue(renderer.drawFrame());
        ShadowActivity.IntentForResult next = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }
}
