/*
 * Keeps the id-to-slot table for an anchor card layout and hands the card's views, already found,
 * up to ItemHeaderBinding. No value is written to any view here: a rebind pass only resets the
 * pending marker, so other code fills the card's content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binding with no variables. dirtyFlags only moves between 1, set by invalidateAll(), and 0, cleared by executeBindings().
 */
public final class AnchorCardBinding extends ItemHeaderBinding {
    /**
     * Maps each layout view id to a slot index from 1 to 10; no id is mapped to slot 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.card_view, 1);
        viewsWithIds.put(R.id.iv_bg, 2);
        viewsWithIds.put(R.id.tv_charms, 3);
        viewsWithIds.put(R.id.tv_online, 4);
        viewsWithIds.put(R.id.tv_anchor_name, 5);
        viewsWithIds.put(R.id.ll_country, 6);
        viewsWithIds.put(R.id.iv_country_flag, 7);
        viewsWithIds.put(R.id.tv_country, 8);
        viewsWithIds.put(R.id.ll_video, 9);
        viewsWithIds.put(R.id.tv_video, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll() and executeBindings() write under, so it
        // never sees a half-finished update.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Asks the base class to schedule a pass; that pass ends in executeBindings(), which
        // returns the marker to 0.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so every change notification is reported as not
        // handled and causes no rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, even ones the layout does not declare, and stores nothing, so
        // setting a variable never marks the binding dirty.
        return true;
    }

    /**
     * The views arrive ready-made; the constructor passes them on in the same order it received
     * them.
     */
    public AnchorCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivBg, ImageView ivCountryFlag,
            FrameLayout llCountry, TextView tvAnchorName, TextView tvCharms, TextView tvCountry, TextView tvOnline,
            TextView tvVideo) {
        super(bindingComponent, root, ivBg, ivCountryFlag, llCountry, tvAnchorName, tvCharms, tvCountry, tvOnline, tvVideo);
    }
}
