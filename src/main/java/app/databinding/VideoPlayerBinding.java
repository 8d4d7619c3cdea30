/*
 * Binding for a video player view. The public constructor maps the tree into a six-slot array; the
 * private one casts the slots into the superclass's mask image, layer frame, progress bar and
 * video view, then tags the root and calls invalidateAll. After that, only invalidateAll and
 * executeBindings move the flag, between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

public final class VideoPlayerBinding extends VideoBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true until the constructor's invalidateAll call.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.video_view, 1);
        viewIdMap.put(R.id.iv_mask, 2);
        viewIdMap.put(R.id.layer, 3);
        viewIdMap.put(R.id.progress_bar, 4);
        viewIdMap.put(R.id.hud_view, 5);
    }

    public VideoPlayerBinding(View view) {
        // Six slots hold the root at index 0 and the five ids from viewIdMap at 1 to 5.
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private VideoPlayerBinding(View view, Object[] bindings) {
        // Slots are cast by index, so bindings[1], mapped from R.id.video_view, becomes the last
        // argument.
        super(null, view, (ImageView) bindings[2],
                (FrameLayout) bindings[3],
                (ProgressBar) bindings[4],
                (ExoVideoView) bindings[1]
        );
        TableLayout hudView = (TableLayout) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can later be looked up from it.
        setRootTag(view);
        // invalidateAll runs last and lowers the flags from -1 to 1.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
