package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Extends the base class directly and keeps its own flags. It has no variables, so a0 accepts any
 * id and b only clears the flags.
 */
public final class RecyclerBinding2 extends androidx.databinding.m_2 {
    public final RecyclerView recyclerView;
    public long dirtyFlags;

    public RecyclerBinding2(androidx.databinding.d_2 bindingComponent, View root, RecyclerView recyclerView) {
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void O() {
        synchronized (this) {
            dirtyFlags = 1;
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
    public final boolean a0(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 variable, int variableId) {
        return false;
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
