/*
 * Concrete binding for the camera preview screen. The constructor maps the layout into five view
 * slots, creates two ClickCallback objects with ids 1 and 2, and then calls invalidateAll. The
 * first executeBindings pass sees bit 4 and attaches those callbacks to primaryImage and
 * secondaryImage. onClick reads cameraActivity at click time: id 1 finishes the activity, and id 2
 * may save the cached camera bitmap to the gallery before it sets RESULT_OK and finishes.
 */
package app.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import callback.ClickHandler;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.camera.CameraPreviewActivity;
import com.obnotro.livchat.utility.MultiTypeHandler;

import file.io.ImageFileIo;

import java.io.IOException;

/**
 * Binds the camera preview screen; close and save clicks go through onClick.
 */
public final class CameraPreviewBinding2 extends CameraPreviewBinding implements ClickHandler {

    /**
     * Gives view ids that carry no binding tag a fixed slot in the array that mapBindings fills:
     * videoView goes to slot 3 and imageView to slot 4.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * Bit 1 marks a new cameraActivity and bit 4 a full invalidation; executeBindings reads and
     * clears both under the instance lock.
     */
    public long dirtyFlags;

    /**
     * Built with this binding and id 1, which onClick treats as close; saveListener uses id 2, the
     * save path.
     */
    public final ClickCallback closeListener;
    public final ClickCallback saveListener;

    public CameraPreviewBinding2(View contentView) {
        // Five slots: slot 0 is the root ConstraintLayout, slots 1 and 2 are the images whose tags
        // are cleared below, and slots 3 and 4 come from viewIndexes.
        this(contentView, ViewDataBinding.mapBindings(null, contentView, 5, null, viewIndexes));
    }

    private CameraPreviewBinding2(View contentView, Object[] objs) {
        // Slot order differs from parameter order: the VideoView in slot 3 is passed last, after
        // the imageView from slot 4.
        super(null, contentView, (ImageView) objs[1], (ImageView) objs[2], (ImageView) objs[4], (VideoView) objs[3]);
        // Overwritten with 4 by invalidateAll() at the end of construction.
        this.dirtyFlags = -1;
        // Mapping is finished, so the tags on the two clickable images and on the root are
        // cleared.
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        ConstraintLayout castedRoot = (ConstraintLayout) objs[0];
        castedRoot.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        this.setRootTag(contentView);
        // listeners
        this.closeListener = new ClickCallback(this, 1);
        this.saveListener = new ClickCallback(this, 2);
        // Kept last so the listeners are already assigned whenever executeBindings() runs with bit 4 set.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Counts both bit 4 from invalidateAll and bit 1 from setCameraActivity as pending
            // work.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing, so a pending bit 1 is dropped; nothing is lost, because
            // executeBindings does no work for bit 1.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 1:
                // cameraActivity stays null until setCameraActivity or setVariable(20) runs, and
                // clicks before then do nothing.
                if (this.cameraActivity != null) {
                    this.cameraActivity.finish();
                }
                return;
            case 2:
                CameraPreviewActivity activity = this.cameraActivity;
                if (activity != null) {
                    // When isAutoSave is false, a save click only sets the result and finishes.
                    if (activity.isAutoSave) {
                        // The file name is the current epoch milliseconds plus ".jpg"; for
                        // example, a clock of 1234 gives "1234.jpg".
                        String name = System.currentTimeMillis() + ".jpg";
                        // Reads the bitmap stored under "camera_bitmap_cache" in the shared memory
                        // cache. A missing or recycled bitmap skips the save and the toast but
                        // still reaches setResult.
                        Bitmap image = (Bitmap) ((android.util.LruCache) MultiTypeHandler.getMemoryCache().target)
                                .get("camera_bitmap_cache");
                        if (image != null && !image.isRecycled()) {
                            try {
                                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                                ImageFileIo.saveBitmapToGallery(App.instance, image, name);
                                Toast.makeText(activity, activity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(activity, activity.getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Runs after every outcome of the save attempt, so the caller gets RESULT_OK
                    // even if nothing was saved.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 20 and 31 return false, which reports the variable as unknown to this
        // layout.
        if (20 == variableId) {
            setCameraActivity((CameraPreviewActivity) variable);
            return true;
        } else if (31 == variableId) {
            ((Boolean) variable).booleanValue();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long currentDirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a bit set while the views are
            // updated schedules another pass instead of being lost.
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 4 from invalidateAll() attaches listeners: flags 5 give 5 & 4 = 4 and attach, while flags 1
        // from setCameraActivity give 0. A new activity needs no rebinding because onClick
        // reads cameraActivity at click time.
        if ((currentDirtyFlags & 4) != 0L) {
            this.primaryImage.setOnClickListener(this.closeListener);
            this.secondaryImage.setOnClickListener(this.saveListener);
        }
    }

    @Override
    public void setCameraActivity(CameraPreviewActivity cameraActivity) {
        // The field is assigned before the bit is raised, so onClick sees the new activity even
        // before the rebind runs.
        this.cameraActivity = cameraActivity;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of this binding that variable 20 changed.
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.videoView, 3);
        viewIndexes.put(R.id.imageView, 4);
    }

}
