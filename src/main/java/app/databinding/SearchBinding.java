/*
 * Search-screen binding that contains an included child binding and passes its rebinding work on
 * to the superclass field handler. The static block describes the include: the view at slot 1
 * holds layout_one_empty, whose binding takes slot 2, and VIEW_IDS fills slots 3 to 13. This
 * binding counts as pending when either its own flags or handler's are set. invalidateAll marks
 * both, and executeBindings clears its own flags before running handler's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class SearchBinding extends ListItemBinding2 {
    /**
     * 14 binding slots: the root, the include parent, the included binding and the eleven VIEW_IDS
     * entries (3 through 13).
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    static {
        // Index 1 is the parent view of the include; the included layout's binding goes to slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_one_empty"}, new int[]{2}, new int[]{R.layout.layout_one_empty});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.location, 3);
        VIEW_IDS.put(R.id.center_position, 4);
        VIEW_IDS.put(R.id.bg_header, 5);
        VIEW_IDS.put(R.id.touch_outside, 6);
        VIEW_IDS.put(R.id.back, 7);
        VIEW_IDS.put(R.id.send, 8);
        VIEW_IDS.put(R.id.edit_bg, 9);
        VIEW_IDS.put(R.id.edit_text, 10);
        VIEW_IDS.put(R.id.cancel, 11);
        VIEW_IDS.put(R.id.search_result, 12);
        VIEW_IDS.put(R.id.iv_loading, 13);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root, View backBg, TextView cancel, View editBg,
                         ConstraintLayout location, ConstraintLayout centerView, TextView editText, View touchOutside, BaseFrameTextBinding searchResult) {
        super(bindingComponent, root, backBg, cancel, editBg, location, centerView, editText, touchOutside, searchResult);
        // setContainedBinding makes this binding the parent of searchResult, so the child hands
        // its rebind requests up to this binding.
        setContainedBinding(searchResult);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flags are clear; pending work in the child also
        // counts as pending here.
        if (handler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 2;
        }
        // The child is invalidated before this binding requests a rebind, so the later
        // executeBindingsOn finds the child's flags set.
        handler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        // The observed object is cast to BaseFrameTextBinding, but onChangeHandler looks only at
        // fieldId.
        return onChangeHandler((BaseFrameTextBinding) localFieldId, fieldId);
    }
    private boolean onChangeHandler(BaseFrameTextBinding Handler, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 1 and returns true, which makes the framework request a rebind;
            // any other id returns false.
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
        // This binding's own flags are cleared first, then the handler's bindings run.
        executeBindingsOn(handler);
    }
}
