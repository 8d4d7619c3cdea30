package handlers;

import android.util.Log;

import app.config.ConfigurationPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Consumer;

import egl.GlRenderer;

/**
 * Error consumer of the app's Rx subscriptions, which logs what reaches it (kinds 5, 18, 25),
 * and, as kind 13, the listener that stores the Firebase app instance id under
 * "fb_app_instance_id", where the attribution report reads it; as kind 7, the renderer of the camera's
 * encoder thread (camera.preview.CameraRenderer), which draws only what is posted to that thread.
 */
public final class ErrorHandler implements Consumer<Throwable>, OnCompleteListener<String>, GlRenderer {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("ErrorHandler", "kind " + kind, throwable);
    }

    @Override
    public void onComplete(Task<String> task) {
        if (kind == 13 && task.isSuccessful() && task.getResult() != null) {
            ConfigurationPreferences.getInstance().setString("fb_app_instance_id", task.getResult());
        }
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public boolean drawFrame() {
        return false;
    }
}
