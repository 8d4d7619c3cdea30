package com.obnotro.livchat.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import camera.preview.CameraRenderer;

import com.obnotro.livchat.utility.MultiTypeHandler;

/**
 * Camera screen: a tap on the shutter takes the next preview frame as the photo and hands it back; the preview
 * screen shows the photo and confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    @Test
    public void tapTakesPhotoThroughPreviewAndReturnsIt() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("requestType", 1);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        CameraRenderer renderer = activity.beautyProcessor;
        // What the render thread does once the preview surface exists (Robolectric's SurfaceView makes none).
        renderer.onSurfaceCreated();
        renderer.onSurfaceSizeChanged(720, 1280);

        CaptureButton shutter = activity.binding.captureButton;
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertSame(activity, renderer.activity);

        renderer.onPreviewFrame(new byte[16], null);
        assertTrue(renderer.drawFrame());

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult preview = shadow.getNextStartedActivityForResult();
        assertEquals(CameraPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(1, preview.requestCode);
        assertEquals(1, preview.intent.getIntExtra("preview_type", 0));

        shadow.receiveResult(preview.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(1, shadow.getResultIntent().getIntExtra("camera_result_type", 0));
    }

    @Test
    public void previewShowsPhotoAndConfirmsIt() {
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ((android.util.LruCache) MultiTypeHandler.getMemoryCache().target).put("camera_bitmap_cache", photo);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewActivity.class).putExtra("preview_type", 1);
        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class, start).setup().get();
        assertNotNull(preview.binding.tertiaryImage.getDrawable());

        preview.binding.secondaryImage.performClick();

        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }
}
