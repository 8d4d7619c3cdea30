package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one RecyclerView and has no variables.
 */
public final class RecyclerBinding3 extends androidx.databinding.m_2 {

    // dirty flag
    public long mDirtyFlags;
    public final RecyclerView recyclerView;

    public RecyclerBinding3(androidx.databinding.d_2 bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        // mDirtyFlags starts at 0 here, so F() is false until O() sets 0x1.
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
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
    public final void O() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        X();
    }

    @Override
    public final boolean W(androidx.databinding.a_2 object, int fieldId) {
        return false;
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
        // Any variable id is reported as set and is ignored.
        return true;
    }

    @Override
    public final void b() {
        synchronized(this) {
            // There is nothing to bind; this only clears the flag.
            mDirtyFlags = 0;
        }
    }

}
