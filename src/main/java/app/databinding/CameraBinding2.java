/*
 * Binds a camera screen layout to a CameraActivity and a boolean flag, and turns three view clicks
 * into numbered callbacks that open a sticker panel, cycle the camera or finish the activity.
 * Setters record dirty bits under the object lock and request a rebind, and executeBindings()
 * later snapshots and clears those bits before writing only what changed. Bit 0x1 marks the
 * activity, 0x2 the flag and 0x4 a full invalidation, and only a full invalidation attaches the
 * click listeners. Each branch of onClick returns without acting while the activity is null.
 */
package app.databinding;

import android.hardware.Camera;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import callback.ClickHandler;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.camera.CameraActivity;
import com.obnotro.livchat.module.camera.CameraConfig;
import com.obnotro.livchat.module.camera.CaptureButton;
import com.obnotro.livchat.module.camera.IntegerItemBinder;
import com.obnotro.livchat.module.camera.SpacingItemDecoration;
import com.obnotro.livchat.module.camera.StickerAdapter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;
import camera.preview.CameraRenderer;
import adapter.BaseListAdapter;

public final class CameraBinding2 extends CameraBinding implements ClickHandler {

    /**
     * Pairs three layout view ids with slots 5 to 7 of the eight-slot array that mapBindings
     * fills; the other slots are located through the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_view, 5);
        sViewsWithIds.put(R.id.captureButton, 6);
        sViewsWithIds.put(R.id.layer, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before the first pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each callback is built with this binding as handler and with the source id that onClick
     * switches on.
     */
    public final ClickCallback mFinishCallback;
    public final ClickCallback mStickerCallback;
    public final ClickCallback mSwitchCameraCallback;

    /**
     * Locates the eight views under root and hands the filled array to the private constructor.
     */
    public CameraBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private CameraBinding2(View root, Object[] bindings) {
        // Array slots are cast to the view types the superclass expects and passed in the
        // superclass's argument order, not in slot order.
        super(null, root, (ImageView) bindings[4], (ImageView) bindings[2], (SurfaceView) bindings[5], (CaptureButton) bindings[6], (ImageView) bindings[1], (FrameLayout) bindings[7], (TextView) bindings[3]);

        // The tags were needed only to locate these views in mapBindings, so they are cleared once
        // the views are held.
        this.switchView.setTag(null);
        this.flashView.setTag(null);
        this.closeView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.hintView.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding(root) can
        // return it later.
        setRootTag(root);
        mFinishCallback = new ClickCallback(this, 3);
        mStickerCallback = new ClickCallback(this, 1);
        mSwitchCameraCallback = new ClickCallback(this, 2);
        // invalidateAll() replaces the initial -1 with 0x4 alone.
        invalidateAll();
    }

    // source ids: 1 opens the sticker panel, 2 switches the camera, 3 closes the screen
    @Override
    public final void onClick(int sourceId) {
        if (sourceId == 1) {
            // The panel opens only when an activity is set and its controls are not already
            // showing.
            CameraActivity cameraActivity = this.cameraActivity;
            if (cameraActivity != null && !cameraActivity.isControlsVisible()) {
                // the sticker panel is inflated on first use
                if (cameraActivity.controls == null) {
                    // The panel is inflated without a parent so that it can be added to
                    // frameLayoutView below with MATCH_PARENT width and WRAP_CONTENT height.
                    cameraActivity.controls = (BeautyPanelBinding) androidx.databinding.DataBindingUtil.inflate(
                            LayoutInflater.from(cameraActivity), R.layout.sticker_layout, null, false);
                    (cameraActivity.helper = new BaseListAdapter(cameraActivity.itemList))
                            .register(VCProto.Material.class, new StickerAdapter(cameraActivity));
                    cameraActivity.helper.register(Integer.class,
                            new IntegerItemBinder(cameraActivity, DeviceUtils.dipToPixels(cameraActivity, 56)));
                    RecyclerView stickerList = cameraActivity.controls.recyclerView;
                    // The decoration is built with 0 spacing and then given 9 dp in pixels,
                    // measured against the application instance.
                    SpacingItemDecoration decoration = new SpacingItemDecoration(0);
                    decoration.spacing = DeviceUtils.dipToPixels(App.instance, 9);
                    stickerList.addItemDecoration(decoration);
                    cameraActivity.controls.recyclerView.setAdapter(cameraActivity.helper);
                    // The close icon and the beauty slider report back to the activity itself, and
                    // actionText is hidden in this panel.
                    cameraActivity.controls.closeIcon.setOnClickListener(cameraActivity);
                    cameraActivity.controls.actionText.setVisibility(View.GONE);
                    cameraActivity.controls.beautyView.setGraduatedChangedListener(cameraActivity);
                    cameraActivity.binding.frameLayoutView.addView(cameraActivity.controls.getRoot(),
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Runs on every open, the first included, once the panel is certain to exist.
                cameraActivity.toggleControls();
            }
        } else if (sourceId == 2) {
            CameraActivity cameraActivity = this.cameraActivity;
            if (cameraActivity != null) {
                // stopCamera runs before any config field changes. startCamera runs only after
                // cameraId, facing and orientation have all been filled from Camera.getCameraInfo.
                CameraRenderer renderer = cameraActivity.beautyProcessor;
                renderer.stopCamera();
                CameraConfig config = renderer.cameraConfig;
                // cycle to the next camera
                int next = 0;
                int cameraCount = config.cameraCount;
                // With cameraCount 2 and cameraId 1, nextIndex is (1 + 1) % 2 = 0, which wraps
                // back to the first camera; from cameraId 0 it becomes 1. cameraCount must be
                // positive, because a zero divisor throws ArithmeticException.
                int nextIndex = (config.cameraId + 1) % cameraCount;
                if (nextIndex < cameraCount) {
                    next = nextIndex;
                }
                config.cameraId = next;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(next, info);
                config.facing = info.facing;
                config.orientation = info.orientation;
                renderer.startCamera();
            }
        } else if (sourceId == 3) {
            CameraActivity cameraActivity = this.cameraActivity;
            if (cameraActivity != null) {
                cameraActivity.finish();
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 20 sets the activity and id 31 sets the flag; any other id returns false to tell
            // the caller this binding does not declare it. Id 31 unboxes its value, so passing
            // null throws NullPointerException.
            if (20 == variableId) {
                setActivity((CameraActivity) variable);
            }
            else if (31 == variableId) {
                setFlag((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setActivity(CameraActivity activity) {
        // Only the dirty bit is written under the lock, and notifyPropertyChanged(20) tells this
        // binding's listeners which property changed.
        this.cameraActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void setFlag(boolean flag) {
        // Same pattern as setActivity, with bit 0x2 and property id 31.
        this.flagOne = flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 or 0x2 is dropped. The 0x4 pass still
            // refreshes the hint and the listeners, and the activity is read directly when a click
            // arrives.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the initial -1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flag = this.flagOne;
        java.lang.String dataFlagViewHintJavaLangStringResources = null;

        // Mask 0x6 covers the flag bit and the full-invalidation bit. For example, setFlag(true)
        // alone leaves 0x2, so the hint becomes camera_tips_video while the listeners stay as they
        // were; setFlag(false) gives camera_tips_image.
        boolean dirtyFlagsFlagOne = (dirtyFlags & 0x6L) != 0;
        if (dirtyFlagsFlagOne)
        {
            if (dirtyFlagsFlagOne) {
                if (flag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                dataFlagViewHintJavaLangStringResources = (flag) ? (this.hintView.getResources().getString(R.string.camera_tips_video)) : (this.hintView.getResources().getString(R.string.camera_tips_image));
        }
        // click listeners are only bound on the full invalidation
        if ((dirtyFlags & 0x4L) != 0) {
                // switchView finishes the activity, flashView cycles the camera and closeView
                // opens the sticker panel.
                this.switchView.setOnClickListener(mFinishCallback);
                this.flashView.setOnClickListener(mSwitchCameraCallback);
                this.closeView.setOnClickListener(mStickerCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.hintView, dataFlagViewHintJavaLangStringResources);
        }
    }
}
