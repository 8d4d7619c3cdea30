package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;

import com.obnotro.livchat.R;

public final class ReportDialogBinding extends ImagePairBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // content, iv_close and iv_report take slots 1 to 3.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_report, 3);
    }

    /**
     * The close icon becomes leftImage and the report icon rightImage of ImagePairBinding.
     */
    public ReportDialogBinding(d_2 bindingComponent, View root, ImageView closeIcon, ImageView reportIcon) {
        super(bindingComponent, root, closeIcon, reportIcon);
    }

    /**
     * Replaces the flags with 0x1, dropping other pending bits.
     */
    @Override
    public final void O() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        X();
    }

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

    @Override
    public final boolean a0(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Clears the flags only.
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
