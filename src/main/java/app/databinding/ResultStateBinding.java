/*
 * Binds a result-state frame with prompt, failure icon, description, retry and loading views, all
 * kept by the parent type and never written here. A single flag word records only that
 * invalidateAll() has run; executeBindings() clears it and hasPendingBindings() tests it under the
 * same lock. setVariable() accepts any id, and onFieldChange() never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class ResultStateBinding extends FrameBinding {

    /**
     * Maps six view ids to slots 1 to 6; the constructor takes its views directly and does not
     * read this map.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ly_prompt, 1);
        VIEW_IDS.put(R.id.failed_icon, 2);
        VIEW_IDS.put(R.id.result_desc, 3);
        VIEW_IDS.put(R.id.ly_retry, 4);
        VIEW_IDS.put(R.id.tv_retry, 5);
        VIEW_IDS.put(R.id.loading, 6);
    }

    public long dirtyFlags;

    public ResultStateBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            ImageView failedIcon,
            FrameLayout loading,
            LinearLayout lyPrompt,
            RelativeLayout lyRetry,
            FrameLayout rootLayout,
            TextView resultDesc,
            TextView tvRetry) {
        super(bindingComponent, root, failedIcon, loading, lyPrompt, lyRetry, rootLayout, resultDesc, tvRetry);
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
        // Returns true for any id without keeping the value.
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
            // Only invalidateAll() sets a bit (0x1); executeBindings() clears it without touching a view.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is declined.
        return false;
    }
}
