/*
 * Static entry points for the permission rationale overlay. attach creates a controller that
 * inflates and manages the overlay on the decor view and returns its root. detach finds the
 * controller through a view tag, disposes it and removes the view.
 */
package net.garrimex.core.util.permission;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.garrimex.utils.ResResolver;

final class PermissionRationaleOverlay {

    private PermissionRationaleOverlay() {
    }

    public static View attach(Activity activity, Runnable requestPermissionsAction, OverlayRootSink rootSink) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity.isDestroyed()) {
            return null;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor == null) {
            return null;
        }
        // The layout is checked up front so that no controller or listeners are registered when
        // there is nothing to show. Every early exit returns null.
        if (PermissionRationaleOverlayUi.resolveOverlayLayoutId(activity) == 0) {
            return null;
        }
        PermissionRationaleOverlayController controller = new PermissionRationaleOverlayController(activity, decor, requestPermissionsAction, rootSink);
        controller.mount();
        return controller.getOverlayView();
    }

    public static void detach(View overlayRoot) {
        if (overlayRoot == null) {
            return;
        }
        // Only the current root carries the controller tag. A root replaced by a rebuild has its
        // tag cleared, so detaching that stale root just removes the view. Callers should detach
        // the newest root reported through OverlayRootSink.
        Object tag = overlayRoot.getTag(overlayControllerTagKey());
        if (tag instanceof PermissionRationaleOverlayController) {
            ((PermissionRationaleOverlayController) tag).dispose();
        }
        ViewGroup parent = (ViewGroup) overlayRoot.getParent();
        if (parent != null) {
            parent.removeView(overlayRoot);
        }
    }

    /**
     * The id is resolved by name on each call. View.setTag(int, Object) needs a resource id as its
     * key.
     */
    public static int overlayControllerTagKey() {
        return ResResolver.getViewId("garrimex_tag_permission_overlay_controller");
    }

    /**
     * Called each time the controller inflates a new overlay root, including rebuilds after an
     * orientation change.
     */
    public interface OverlayRootSink {
        void onNewOverlayRoot(View newRoot);
    }
}
