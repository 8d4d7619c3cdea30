/*
 * Keeps the one pending request in the singleton's fields. request either reports at once (NONE
 * from Android 13, GRANTED when reading storage is already allowed) or asks the system through the
 * fragment, under the rationale overlay when one can be attached. The host must pass its result to
 * onRequestPermissionsResult, which removes the overlay and turns the grant results into an
 * outcome. deliver finds the target's @Permission method for the stored code by reflection and
 * calls it, and recycle clears the request.
 */
package net.garrimex.core.util.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/**
 * Asks for the permission that picking a file needs (reading storage, before Android 13; nothing
 * since, as the system picker hands the file over), with a note over the screen saying why while
 * the system asks, and hands the outcome to the target's method marked @Permission with the
 * request's code. One request is pending at a time.
 */
public final class GarriMexPermissions {
    private static final GarriMexPermissions INSTANCE = new GarriMexPermissions();
    private Fragment host;
    private Object target;
    private int requestCode;
    private int extra;
    private View rationaleOverlay;

    public static GarriMexPermissions getInstance() {
        return INSTANCE;
    }

    public void request(final Fragment host, final Object target, final int requestCode, final int extra) {
        this.host = host;
        this.target = target;
        this.requestCode = requestCode;
        this.extra = extra;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            deliver(Permission.Result.NONE);
        } else if (ContextCompat.checkSelfPermission(host.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            deliver(Permission.Result.GRANTED);
        } else {
            Runnable ask = () -> host.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            // The overlay is handed the ask step and a way to report its root view; a null return
            // means there is no overlay, so the system is asked directly.
            rationaleOverlay = PermissionRationaleOverlay.attach(host.getActivity(), ask, root -> rationaleOverlay = root);
            if (rationaleOverlay == null) {
                ask.run();
            }
        }
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionRationaleOverlay.detach(rationaleOverlay);
        rationaleOverlay = null;
        if (target == null) {
            return;
        }
        // Granted needs at least one result and every one granted; e.g. [GRANTED, DENIED], or an
        // empty array from an interrupted request, is not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            deliver(Permission.Result.GRANTED);
        } else if (permissions.length > 0 && host.shouldShowRequestPermissionRationale(permissions[0])) {
            deliver(Permission.Result.RATIONAL);
        } else {
            deliver(Permission.Result.GO_SETTING);
        }
    }

    /** Forgets the pending request. */
    public void recycle() {
        PermissionRationaleOverlay.detach(rationaleOverlay);
        rationaleOverlay = null;
        host = null;
        target = null;
    }

    private void deliver(Permission.Result result) {
        // The request is copied to locals, so requestAgain repeats this exact request even after
        // the fields change or recycle clears them.
        final Fragment requestHost = host;
        final Object requestTarget = target;
        final int code = requestCode;
        final int value = extra;
        // Searches the target's class and then each superclass. Only the first method marked with
        // the matching code is called, and if none matches the outcome is dropped.
        for (Class<?> type = requestTarget.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Permission mark = method.getAnnotation(Permission.class);
                if (mark != null && mark.requestCode() == code) {
                    try {
                        method.setAccessible(true);
                        method.invoke(requestTarget, result, new IPermissionCallback() {
                            @Override
                            public void requestAgain() {
                                request(requestHost, requestTarget, code, value);
                            }
                        }, value);
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures, including an exception thrown inside the target's
                        // method, surface as IllegalStateException.
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }
}
