package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class DialogBinding2 extends AbstractClickTextBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: click listener changed; bit 1: full rebind requested.
    public long mDirtyFlags;

    static {
        // Values start at 3, so positions 1 and 2 are outside this map.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.btn_negative, 5);
        sViewsWithIds.put(R.id.btn_positive, 6);
    }

    // Whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone; the 0x3 mask in executeBindings() still matches it, so a full rebind reapplies
                // the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // No observable fields are tracked.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    // Variable 45 is the click listener.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            // Goes through the setter so the dirty bit, notification and requestRebind() happen in one place.
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Applies the click listener to both bound views.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so a listener set meanwhile is applied now or on the
        // next pass.
        View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers a listener change (bit 0) and a full rebind (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {
            this.secondTv.setOnClickListener(clickListener);
            this.fourthTv.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mClickListener = clickListener;
        synchronized(this) {
            // OR keeps a pending full rebind (bit 1).
            mDirtyFlags |= 0x1L;
        }
        // 45 must match the id handled in setVariable.
        notifyPropertyChanged(45);
        requestRebind();
    }

    public DialogBinding2(DataBindingComponent bindingComponent, View root,
                          TextView binBtnNegative, TextView binBtnPositive, TextView binDesc, TextView binTitle) {
        super(bindingComponent, root, binBtnNegative, binBtnPositive, binDesc, binTitle);
    }
}
