package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding extends androidx.databinding.m_2 {
    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(androidx.databinding.d_2 bindingComponent, View root, ConstraintLayout layoutRoot) {
        // Passes 0 for the count that BaseBinding calls localFieldCount. This fits W always
        // returning false.
        super(root, 0, bindingComponent);
        this.rootLayout = layoutRoot;
    }
    @Override
    public final void b() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void O() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a0(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int fieldId) {
        return false;
    }

    public long dirtyFlags;
}
