/*
 * Concrete binding for a report view that locates its own views: mapBindings fills nine slots from
 * the root, slot 0 the root LinearLayout and slots 1 to 8 the ids in VIEW_IDS. Seven TextViews go
 * to the superclass, and the check layout in slot 5 is read but kept only locally. Variable id 6
 * is accepted only as null and nothing is bound, so executeBindings just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class ReportBinding extends AbstractReportBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_belong, 1);
        VIEW_IDS.put(R.id.tv_report, 2);
        VIEW_IDS.put(R.id.tv_jid, 3);
        VIEW_IDS.put(R.id.view_confirm_hint, 4);
        VIEW_IDS.put(R.id.view_check, 5);
        VIEW_IDS.put(R.id.view_wrong, 6);
        VIEW_IDS.put(R.id.view_confirm, 7);
        VIEW_IDS.put(R.id.view_ok, 8);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() call then sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ReportBinding(View root) {
        // Nine is the slot count: the root plus the eight ids in VIEW_IDS.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, VIEW_IDS));
    }
    private ReportBinding(View root, Object[] bindings) {
        // Slots are not passed in index order but as 1, 3, 2, 7, 4, 8, 6, so the jid text in slot
        // 3 is the second view argument and the report text in slot 2 the third.
        super(null, root
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        LinearLayout checkLayout = (LinearLayout) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // setVariable(6, null) returns true, while any other id returns false and changes nothing.
        if (6 == variableId) {
            // this variable only accepts null
            if (variable != null) {
                throw new ClassCastException();
            }
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
