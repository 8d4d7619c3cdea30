package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding extends RecyclerBinding {

    public long dirtyFlags;

    public RecyclerItemBinding(
            androidx.databinding.d_2 bindingComponent,
            View root,
            RecyclerView list) {
        super(bindingComponent, root, list);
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
    public final boolean a0(int variableId, Object variable) {
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    public final void b() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void O() {
        synchronized(this) {
            // Only O() sets a bit (0x1); b() just clears it, so no view is ever changed here.
            dirtyFlags = 0x1l;
        }
        X();
    }

    @Override
    public final boolean W(androidx.databinding.a_2 object, int fieldId) {
        return false;
    }
}
