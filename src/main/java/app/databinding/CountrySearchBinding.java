package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.ClearEditText;

/**
 * Binding with no bound properties. executeBindings() only clears the flags, and setVariable accepts every code without
 * using the value.
 */
public final class CountrySearchBinding extends EditTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.cet_country, 1);
        viewIds.put(R.id.ll_country, 2);
        viewIds.put(R.id.tv_country, 3);
        viewIds.put(R.id.orv, 4);
    }

    /**
     * Starts at 0, so hasPendingBindings reports nothing pending until invalidateAll sets bit 0x1.
     */
    public long pendingFlags;

    public CountrySearchBinding(androidx.databinding.DataBindingComponent bc, View root,
            ClearEditText cetCountry, TextView tvCountry) {
        super(bc, root, cetCountry, tvCountry);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object parameter, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int code, Object value) {
        return true;
    }
}
