/*
 * Binds a web-content screen made of a WebView, a spacer and two included layouts, toolbar and
 * layout_billing_progress. The constructor maps six slots, registers the header and toolbar
 * bindings as children, clears view tags and invalidates everything. Pending checks, invalidation
 * and binding passes all cascade from this binding to header and then toolbar. No variables exist,
 * and a change of observed field 0 only raises bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import com.obnotro.livchat.R;

public final class WebContentBinding extends WebBinding  {

    public static final  androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts =
            new  androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Table slot 0 includes the toolbar layout into array slot 2, and table slot 1 includes
        // layout_billing_progress into array slot 3.
        includedLayouts.setIncludes(0, new String[] {"toolbar"}, new int[] {2}, new int[] {R.layout.toolbar});
        includedLayouts.setIncludes(1, new String[] {"layout_billing_progress"}, new int[] {3}, new int[] {R.layout.layout_billing_progress});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.space, 4);
        viewIdMap.put(R.id.wv_content, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's invalidateAll() call
     * replaces the value.
     */
    public long mDirtyFlags = -1L;

    public WebContentBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, WebContentBinding.includedLayouts, WebContentBinding.viewIdMap));
    }

    private WebContentBinding(View root, Object[] views) {
        // Slot 3 is cast to TextBinding2 and slot 2 to GiftRowBinding, so each included layout
        // must yield a binding of that class; slot 0 is the root LinearLayout.
        super(null, root, (TextBinding2) views[3], (Space) views[4], (GiftRowBinding) views[2], (LinearLayout) views[0], (WebView) views[5]);
        ((FrameLayout) views[1]).setTag(null);
        androidx.databinding.ViewDataBinding boundView11 = this.toolbar;
        // setContainedBinding() links each included binding to this one, so its rebind requests go
        // through this binding.
        setContainedBinding(boundView11);
        androidx.databinding.ViewDataBinding boundView19 = this.header;
        setContainedBinding(boundView19);
        this.content.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags are checked first; after that, any pending header or toolbar binding makes the
        // whole screen pending.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 4 is set. Both included layouts are invalidated before requestRebind() runs.
            this.mDirtyFlags = 4;
        }
        this.header.invalidateAll();
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // The cast comes before the id check, so a field that is not a TextBinding2 throws
        // ClassCastException.
        TextBinding2 billingProgress = (TextBinding2) field;
        switch(fieldId) {
            case 0:
            if(fieldId == 0) {
                {
                    {
                        synchronized(this) {
                            this.mDirtyFlags |= 1;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.header);
        executeBindingsOn(this.toolbar);
    }
}
