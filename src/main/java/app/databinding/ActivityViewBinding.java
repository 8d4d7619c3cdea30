/*
 * Binds a frame-rooted web activity layout. The public constructor collects the tagged views into
 * an array, hands them to the parent type, tags the root and marks everything dirty. Binding state
 * lives in one flag word that invalidateAll() sets and executeBindings() clears, so
 * hasPendingBindings() is true between those two calls. No view property is written, and every
 * variable id is accepted without effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.view.ActivityViewHeader;
import com.obnotro.livchat.ui.widgets.EmptyView;

public final class ActivityViewBinding extends WebActivityBinding {
    /**
     * Maps each layout view id to its slot in the bindings array; slot 0, cast to FrameLayout in
     * the constructor, has no entry here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.head_view, 1);
        VIEW_IDS.put(R.id.header, 2);
        VIEW_IDS.put(R.id.refresh, 3);
        VIEW_IDS.put(R.id.view_root, 4);
        VIEW_IDS.put(R.id.game_view, 5);
        VIEW_IDS.put(R.id.empty_head_view, 6);
        VIEW_IDS.put(R.id.progress_bar, 7);
        VIEW_IDS.put(R.id.view_empty, 8);

    }

    /**
     * Starts with all bits set until the constructor's invalidateAll() call replaces this with 0x1.
     */
    public long dirtyFlags = -1L;

    public ActivityViewBinding(View root) {
        // Nine slots cover index 0 plus the eight ids in VIEW_IDS; no binding component and no
        // included layouts are passed.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, VIEW_IDS));
    }

    // bindings[i] holds the view tagged with index i in the layout
    private ActivityViewBinding(View root, Object[] bindings) {
        super(null, root, (Space) bindings[6], (WebView) bindings[5], (Space) bindings[1],
                (ActivityViewHeader) bindings[2], (ProgressBar) bindings[7], (ImageView) bindings[3],
                (EmptyView) bindings[8], (SwipeRefreshLayout) bindings[4]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Tags the root with this binding before invalidateAll() requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id and value return true without being stored, so a caller can't tell an unknown
        // variable from a bound one.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only invalidateAll() sets a bit (0x1); executeBindings() clears it and changes no view.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
