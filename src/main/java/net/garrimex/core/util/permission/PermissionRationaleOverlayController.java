/*
 * Keeps a full-screen permission rationale overlay on an activity's decor view and keeps its
 * padding in step with rotations. mount registers for configuration, decor layout and display
 * changes, then replaceOverlayTree inflates, tags, adds and pads the overlay and reports the root
 * to the sink. An orientation change posts a rebuild. A rotation that stays in landscape only
 * schedules repeated inset passes. Posted tasks capture a generation counter and run only if it is
 * unchanged, so dispose and newer schedules cancel them. The permission request is posted from the
 * overlay's first pre-draw.
 */
package net.garrimex.core.util.permission;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.LargeScreenOrientationCompat;

final class PermissionRationaleOverlayController implements ComponentCallbacks {

    /**
     * Display callbacks are delivered on the main thread. The view, configuration and posted
     * callbacks also run there, so this state is touched from one thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * These are the delays of the repeated inset passes after a rotation. The new rotation is
     * recorded only at the longer delay.
     */
    private static final long INSET_RESYNC_DELAY_MS = 48L;
    private static final long INSET_RESYNC_DELAY_LONG_MS = 96L;

    private final Activity activity;
    private final ViewGroup decor;
    private final Runnable requestPermissionsAction;
    private final PermissionRationaleOverlay.OverlayRootSink rootSink;
    // Same instance for add and remove, so dispose() really unregisters it.
    private final View.OnLayoutChangeListener decorLayoutListener = this::decorLayoutRotationSync;

    private View overlay;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private DisplayManager displayManager;
    /**
     * Posted tasks capture one of these counters and run only while it still holds the captured
     * value. insetResyncGeneration guards scheduleInsetResync tasks, landscapeRotSyncGeneration
     * guards rotation passes, and disposeGeneration guards posted rebuilds.
     */
    private int insetResyncGeneration;
    private int landscapeRotSyncGeneration;
    private int disposeGeneration;
    /**
     * Set in the first pre-draw. Once it is true, rebuilds add no pre-draw listener, so the
     * permission request is not posted again.
     */
    private boolean permissionRequestScheduled;
    /**
     * The landscape state the current overlay was built for. decorLayoutRotationSync compares it
     * with the decor bounds to decide whether to rebuild.
     */
    private boolean lastOverlayLandscape;
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * -1 means no rotation has been recorded yet. onConfigurationChanged skips its rotation check
     * until one is.
     */
    private int lastDisplayRotation = -1;

    public PermissionRationaleOverlayController(
            Activity activity,
            ViewGroup decor,
            Runnable requestPermissionsAction,
            PermissionRationaleOverlay.OverlayRootSink rootSink) {
        this.activity = activity;
        this.decor = decor;
        this.requestPermissionsAction = requestPermissionsAction;
        this.rootSink = rootSink;
    }

    /**
     * Bumping the generations cancels queued tasks, rebuilds included. The overlay view is not
     * removed here.
     */
    public void dispose() {
        insetResyncGeneration++;
        landscapeRotSyncGeneration++;
        disposeGeneration++;
        // Nulling the manager makes a second dispose skip the unregister.
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(displayRotationListener);
            displayManager = null;
        }
        decor.removeOnLayoutChangeListener(decorLayoutListener);
        activity.unregisterComponentCallbacks(this);
        // If the first pre-draw has not happened, this also keeps requestPermissionsAction from
        // ever being posted. An action that was already posted is not cancelled.
        clearPreDrawListener();
    }

    public View getOverlayView() {
        return overlay;
    }

    public void mount() {
        // Listeners are registered before the first build. They act only once isOverlayAttached is
        // true, and replaceOverlayTree records the starting orientation and rotation.
        activity.registerComponentCallbacks(this);
        decor.addOnLayoutChangeListener(decorLayoutListener);
        displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        // Without a DisplayManager, rotations are seen only through decor layout and configuration
        // callbacks.
        if (displayManager != null) {
            displayManager.registerDisplayListener(displayRotationListener, MAIN_HANDLER);
        }
        replaceOverlayTree();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!isOverlayAttached()) {
            return;
        }
        int newOrientation = newConfig.orientation;
        if (newOrientation == Configuration.ORIENTATION_UNDEFINED) {
            return;
        }
        // The shared flag is updated even when nothing below changes.
        syncSdkOrientationState(newOrientation);
        int currentDisplayRotation = PermissionRationaleOverlayInsets.displayRotation(activity);
        boolean orientationChanged = newOrientation != lastOrientation;
        // A flip that stays in landscape, for example ROTATION_90 to ROTATION_270, keeps the
        // configuration orientation. It triggers an inset re-sync only, with no rebuild.
        boolean displayRotationChangedWithoutConfigNarrowing =
                newOrientation == Configuration.ORIENTATION_LANDSCAPE
                        && lastOrientation == Configuration.ORIENTATION_LANDSCAPE
                        && lastDisplayRotation != -1
                        && currentDisplayRotation != lastDisplayRotation;
        if (!orientationChanged && !displayRotationChangedWithoutConfigNarrowing) {
            return;
        }
        // lastDisplayRotation is not updated here. The 96 ms pass in
        // syncLandscapeInsetsAfterRotationChange records it.
        if (displayRotationChangedWithoutConfigNarrowing) {
            syncLandscapeInsetsAfterRotationChange();
            return;
        }
        // Values are recorded before posting, so later callbacks before the rebuild see no change.
        // The rebuild is dropped if dispose runs in between.
        lastOrientation = newOrientation;
        lastDisplayRotation = currentDisplayRotation;
        int generation = disposeGeneration;
        decor.post(() -> {
            if (generation == disposeGeneration) {
                replaceOverlayTree();
            }
        });
    }

    @Override
    public void onLowMemory() {
    }

    private boolean isOverlayAttached() {
        return overlay != null && overlay.getParent() != null;
    }

    /**
     * On API 30+ this is the activity's own display; on older versions it is the window manager's
     * default display.
     */
    private Display activityDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.getDisplay();
        }
        return activity.getWindowManager().getDefaultDisplay();
    }

    private boolean shouldFollowActualOrientation() {
        return ThemeColors.FeatureFlags.screenOrientation == 3
                || LargeScreenOrientationCompat.ignoresOrientationRestrictions(activity);
    }

    /**
     * Writes the shared ThemeColors.FeatureFlags.isLandscape flag, but only when
     * shouldFollowActualOrientation holds.
     */
    private void syncSdkOrientationState(int orientation) {
        if (!shouldFollowActualOrientation()) {
            return;
        }
        ThemeColors.FeatureFlags.isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * One of three metric passes queued by syncLandscapeInsetsAfterRotationChange. Stale
     * generations and non-landscape states are ignored.
     */
    private void onRotationWindowMetricsSync(int triggeringGeneration, int gapPx) {
        if (!isOverlayAttached() || triggeringGeneration != landscapeRotSyncGeneration) {
            return;
        }
        if (!PermissionRationaleOverlayInsets.isLandscape(activity)) {
            return;
        }
        refreshOverlayInsets(gapPx);
    }

    /**
     * Runs with the last pass. Until then every trigger still sees a changed rotation and restarts
     * the sequence with a new generation.
     */
    private void onRotationDisplayRotationSync(int triggeringGeneration) {
        if (!isOverlayAttached() || triggeringGeneration != landscapeRotSyncGeneration) {
            return;
        }
        lastDisplayRotation = PermissionRationaleOverlayInsets.displayRotation(activity);
    }

    /**
     * Decor layout callback that derives orientation from the new bounds; for example,
     * 0,0,2400,1080 gives landscape. When following the actual orientation and that orientation
     * differs from what the overlay was built for, a rebuild is posted. Otherwise the display
     * rotation is checked for a flip within the same orientation.
     */
    private void decorLayoutRotationSync(
            View v,
            int l,
            int t,
            int r,
            int b,
            int ol,
            int ot,
            int or,
            int ob) {
        if (v != decor || !isOverlayAttached()) {
            return;
        }
        int layoutOrientation = resolveOrientationFromBounds(l, t, r, b);
        // Square or empty bounds give no orientation, so only the rotation is checked.
        if (layoutOrientation == Configuration.ORIENTATION_UNDEFINED) {
            onDisplayRotationMaybeChanged();
            return;
        }
        if (shouldFollowActualOrientation()) {
            boolean landscapeNow = (layoutOrientation == Configuration.ORIENTATION_LANDSCAPE);
            syncSdkOrientationState(layoutOrientation);
            if (landscapeNow != lastOverlayLandscape) {
                lastOrientation = layoutOrientation;
                lastDisplayRotation = PermissionRationaleOverlayInsets.displayRotation(activity);
                int generation = disposeGeneration;
                decor.post(() -> {
                    if (generation == disposeGeneration) {
                        replaceOverlayTree();
                    }
                });
                return;
            }
        }
        onDisplayRotationMaybeChanged();
    }

    private int resolveOrientationFromBounds(int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // Undefined while the bounds are empty or square.
        if (w <= 0 || h <= 0 || w == h) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        // For example, width 1080 and height 2400 give portrait.
        return w > h ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * In portrait a new rotation is simply recorded. In landscape the inset passes run and record
     * the rotation themselves at the end.
     */
    private void onDisplayRotationMaybeChanged() {
        int rot = PermissionRationaleOverlayInsets.displayRotation(activity);
        if (rot == lastDisplayRotation) {
            return;
        }
        if (!PermissionRationaleOverlayInsets.isLandscape(activity)) {
            lastDisplayRotation = rot;
            return;
        }
        syncLandscapeInsetsAfterRotationChange();
    }

    private void syncLandscapeInsetsAfterRotationChange() {
        if (!isOverlayAttached()) {
            return;
        }
        // The pre-increment cancels passes from an earlier rotation that are still queued.
        int generation = ++landscapeRotSyncGeneration;
        // The gap is computed once and captured, so every pass uses the same value.
        int gapPx = PermissionRationaleOverlayInsets.overlayGapBelowStatusPx(activity);
        Runnable metricsSync = () -> onRotationWindowMetricsSync(generation, gapPx);
        // Passes run at 0, 48 and 96 ms, plus scheduleInsetResync's at 0 and 48 ms. The rotation
        // is recorded alongside the 96 ms pass.
        decor.post(metricsSync);
        decor.postDelayed(metricsSync, INSET_RESYNC_DELAY_MS);
        decor.postDelayed(metricsSync, INSET_RESYNC_DELAY_LONG_MS);
        decor.postDelayed(() -> onRotationDisplayRotationSync(generation), INSET_RESYNC_DELAY_LONG_MS);
        scheduleInsetResync(gapPx);
    }

    /**
     * Asks the decor to dispatch insets again, then applies them one message later. The overlay
     * may be detached by then, hence the second check.
     */
    private void refreshOverlayInsets(int gapPx) {
        if (!isOverlayAttached()) {
            return;
        }
        ViewCompat.requestApplyInsets(decor);
        decor.post(() -> {
            if (isOverlayAttached()) {
                applyOverlayInsets(gapPx);
            }
        });
    }

    /**
     * Removal works only on a live observer. The field is cleared in either case.
     */
    private void clearPreDrawListener() {
        if (overlay != null && preDrawListener != null) {
            ViewTreeObserver viewTreeObserver = overlay.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener);
            }
        }
        preDrawListener = null;
    }

    private void scheduleInsetResync(int gapPx) {
        // Each new schedule cancels the remaining tasks of the previous one.
        int generation = ++insetResyncGeneration;
        Runnable task =
                () -> {
                    if (isOverlayAttached() && generation == insetResyncGeneration) {
                        applyOverlayInsets(gapPx);
                    }
                };
        // overlay must be non-null here. Callers reach this only after an attached check or a
        // fresh inflate.
        overlay.post(task);
        decor.postDelayed(task, INSET_RESYNC_DELAY_MS);
    }

    private void replaceOverlayTree() {
        // Cancels rotation passes meant for the old overlay.
        landscapeRotSyncGeneration++;
        clearPreDrawListener();
        if (overlay != null) {
            // The old root loses its controller tag, so detach on it no longer disposes this
            // controller.
            overlay.setTag(PermissionRationaleOverlay.overlayControllerTagKey(), null);
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        }
        lastOverlayLandscape = PermissionRationaleOverlayInsets.isLandscape(activity);
        int layoutId = PermissionRationaleOverlayUi.resolveOverlayLayoutId(activity);
        // With no layout, the old overlay stays removed and isOverlayAttached is false. The
        // listeners then do nothing until dispose.
        if (layoutId == 0) {
            return;
        }
        overlay = activity.getLayoutInflater().inflate(layoutId, decor, false);
        overlay.setTag(PermissionRationaleOverlay.overlayControllerTagKey(), this);
        PermissionRationaleOverlayUi.applyContentAndChrome(activity, overlay);
        ViewGroup.LayoutParams covAll =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes plus bringing it to front makes it cover the other decor
        // children.
        decor.addView(overlay, covAll);
        decor.bringChildToFront(overlay);
        int gapBelowStatusPx = PermissionRationaleOverlayInsets.overlayGapBelowStatusPx(activity);
        // Insets are applied at once, then again after a new dispatch: through the decor in
        // landscape, on the overlay itself in portrait, and by the resync passes.
        applyOverlayInsets(gapBelowStatusPx);
        if (PermissionRationaleOverlayInsets.isLandscape(activity)) {
            refreshOverlayInsets(gapBelowStatusPx);
        } else {
            ViewCompat.requestApplyInsets(overlay);
        }
        scheduleInsetResync(gapBelowStatusPx);
        // Callers keep this newest root for PermissionRationaleOverlay.detach.
        rootSink.onNewOverlayRoot(overlay);
        // Recorded after the build, so the next configuration or layout callback compares against
        // the state this overlay was made for.
        lastOrientation = activity.getResources().getConfiguration().orientation;
        lastDisplayRotation = PermissionRationaleOverlayInsets.displayRotation(activity);
        // This holds only until the first pre-draw fires. A rebuild before then drops the old
        // listener and adds a new one, so the action still waits for the new overlay's pre-draw.
        if (!permissionRequestScheduled) {
            preDrawListener =
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so it fires once. Insets are
                            // re-applied now that layout has run, and then the action is posted
                            // rather than run inside the draw pass.
                            ViewTreeObserver observer = overlay.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(this);
                            }
                            preDrawListener = null;
                            applyOverlayInsets(gapBelowStatusPx);
                            if (PermissionRationaleOverlayInsets.isLandscape(activity)) {
                                refreshOverlayInsets(gapBelowStatusPx);
                            }
                            permissionRequestScheduled = true;
                            overlay.post(requestPermissionsAction);
                            return true;
                        }
                    };
            overlay.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * Uses the current overlay field, so posted tasks pad whichever overlay is attached when they
     * run.
     */
    private void applyOverlayInsets(int gapPx) {
        PermissionRationaleOverlayInsets.applyOverlayInsets(activity, overlay, gapPx);
    }

    /**
     * Created together with the controller, so it exists when mount registers it. Only changes to
     * the activity's own display are passed on.
     */
    private final DisplayManager.DisplayListener displayRotationListener =
            new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                }
                @Override
                public void onDisplayRemoved(int displayId) {
                }
                @Override
                public void onDisplayChanged(int displayId) {
                    if (!isOverlayAttached()) {
                        return;
                    }
                    Display d = activityDisplay();
                    if (d == null || d.getDisplayId() != displayId) {
                        return;
                    }
                    onDisplayRotationMaybeChanged();
                }
            };
}
