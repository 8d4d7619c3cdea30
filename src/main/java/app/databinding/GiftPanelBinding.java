package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.d_2;

import com.obnotro.livchat.R;

public final class GiftPanelBinding extends FrameLayoutBinding  {

    /**
     * Maps each view id to a slot number. The four ids take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    public GiftPanelBinding(d_2 bindingComponent, View root, FrameLayout firstLayout, FrameLayout secondLayout,
            FrameLayout thirdLayout, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstLayout, secondLayout, thirdLayout, firstText, secondText);
    }

    /**
     * Replaces the flags with 0x1 instead of OR-ing, so any earlier pending bits are dropped
     * before X() is called.
     */
    @Override
    public final void O() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        X();
    }

    /**
     * Reports pending work while any flag bit is set. The read holds the same lock as the writers.
     */
    @Override
    public final boolean F() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 variable, int fieldId) {
        return false;
    }

    /**
     * No variables are stored here, yet every id is reported as accepted.
     */
    @Override
    public final boolean a0(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only clears the flags. Nothing is written to the views.
     */
    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
