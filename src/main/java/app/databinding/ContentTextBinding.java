package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding with no variables around a single content TextView.
 */
public final class ContentTextBinding extends SingleTextBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.obnotro.livchat.R.id.content, 1);
    }

    public long dirtyFlags;

    public ContentTextBinding(androidx.databinding.d_2 bindingComponent, View root, TextView content) {
        super(bindingComponent, root, content);
    }


    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Setting flag 1 makes F() true until b() runs.
     */
    @Override
    public final void O() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id without storing the value.
     */
    @Override
    public final boolean a0(int variableId, Object variable) {
        return true;
    }
}
