/*
 * Concrete binding for a failure prompt with an icon, a result description and a retry area; it
 * has no variables, so invalidateAll only sets dirty bit 0x1 and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class RetryBinding extends HeaderBinding {

    /**
     * Maps five ids, the prompt layout, failed icon, description, retry layout and retry text, to
     * slots 1 to 5.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ly_prompt, 1);
        VIEW_IDS.put(R.id.failed_icon, 2);
        VIEW_IDS.put(R.id.result_desc, 3);
        VIEW_IDS.put(R.id.ly_retry, 4);
        VIEW_IDS.put(R.id.tv_retry, 5);
    }
    public long mDirtyFlags;

    /**
     * Views come from the caller and go to the superclass in this order, the failed icon first.
     */
    public RetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView failedIcon,
            RelativeLayout promptLayout, FrameLayout retryLayout, TextView resultDesc, TextView retryText) {
        super(bindingComponent, root, failedIcon, promptLayout, retryLayout, resultDesc, retryText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every id returns true, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is all the pass does, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
