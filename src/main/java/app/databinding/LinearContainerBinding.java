package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds one LinearLayout and binds no properties.
 */
public final class LinearContainerBinding extends androidx.databinding.m_2 {

    public final LinearLayout container;

    /**
     * Starts at 0. Only O sets it, and b() clears it without touching any view.
     */
    public long pendingFlags;

    public LinearContainerBinding(androidx.databinding.d_2 bc, View root,
            LinearLayout container) {
        super(root, 0, bc);
        this.container = container;
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void O() {
        synchronized (this) {
            this.pendingFlags = 0x1L;
        }
        X();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean W(androidx.databinding.a_2 parameter, int index) {
        return false;
    }

    /**
     * Reports every property code as handled and ignores the value.
     */
    @Override
    public final boolean a0(int code, Object value) {
        return true;
    }
}
