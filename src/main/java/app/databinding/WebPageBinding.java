/*
 * Page binding that hosts a WebView under a head space, with an included progress layout whose
 * binding is registered as a child. Its own flags drive no expressions. executeBindings clears
 * them and runs the included binding's bindings, and invalidateAll resets both. Changes reported
 * by the included binding set bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class WebPageBinding extends WebViewBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 5 slots cover the root at 0, the include's parent at 1, the included layout at 2,
        // head_view at 3 and web_view at 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_billing_progress"},
            new int[] {2},
            new int[] {R.layout.layout_billing_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 3);
        sViewsWithIds.put(R.id.web_view, 4);
    }

    public WebPageBinding(DataBindingComponent bindingComponent, View root, Space headSpace, TextBinding2 progressBinding,
            FrameLayout progressContainer, WebView webView) {
        super(bindingComponent, root, headSpace, progressBinding, progressContainer, webView);
        // setContainedBinding makes this binding the container of progressBinding, so a rebind
        // requested by the include is forwarded to this binding.
        setContainedBinding(progressBinding);
    }

    /**
     * Bit 0x2 marks a full rebind here, and bit 0x1 is set on changes in titleBinding. The
     * included binding is reset as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in titleBinding also counts as pending here.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is ignored and the variable is cast to TextBinding2, so an object of any
        // other type throws.
        return onChangeBillingProgress((TextBinding2) variable, fieldId);
    }
    private boolean onChangeBillingProgress(TextBinding2 binding, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change. It sets bit 0x1 and returns true, while any
            // other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, and then titleBinding's bindings run inside this pass.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    public long mDirtyFlags;
}
