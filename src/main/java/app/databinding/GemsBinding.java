/*
 * Styles a gem package card from two flags. setSelectedState() (id 29) sets bit 0 and
 * setEnabledState() (id 51) sets bit 1, and invalidateAll() sets bit 2. executeBindings() takes
 * and clears the flags under the lock, then computes the background and price colour when bit 0 or
 * 2 is set and the footer visibility when bit 1 or 2 is set. It writes only the parts it computed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.core.content.ContextCompat;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class GemsBinding extends ShadowCardBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: selected state changed, bit 1: enabled state changed, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout container;

    static {
        sViewsWithIds.put(R.id.parent, 4);
        sViewsWithIds.put(R.id.b_top, 5);
        sViewsWithIds.put(R.id.iv_gems, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.give_coin, 8);
        sViewsWithIds.put(R.id.b_bottom, 9);
        sViewsWithIds.put(R.id.n_discount, 10);
    }

    public GemsBinding(View root) {
        // Eleven slots: 0 is the root layout, 1 to 3 have no id entries here, and 4 to 10 follow
        // sViewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private GemsBinding(View root, Object[] bindings) {
        super(null, root
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (ShadowLayout) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The container is the only view this class keeps in its own field. It receives the
        // background in executeBindings().
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.priceText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies inside both masks used in executeBindings(), 0x5 and 0x6, so a full rebind
                // refreshes background, colour and visibility together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (29 == variableId) {
            // The casts unbox the Boolean, so a null value throws NullPointerException and a
            // non-Boolean throws ClassCastException.
            setSelectedState((Boolean) variable);
            return true;
        }
        if (51 == variableId) {
            setEnabledState((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setSelectedState(boolean selectedState) {
        this.selected = selectedState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setEnabledState(boolean enabledState) {
        this.enabled = enabledState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedState = selected;
        boolean enabledState = enabled;
        Drawable drawableResId;
        int textColor;
        // Defaults to 0, which equals View.VISIBLE. It is only applied when the 0x6 branch has set
        // it.
        int enabledStateViewVISIBLEViewGONE = 0;

        // Example: setSelectedState(true) leaves the flags at 0x1. 0x1 & 0x5 is nonzero, so this
        // branch picks gems_selected_bg and gem_selected_text_color, while 0x1 & 0x6 is zero and
        // the footer is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // The added bits 0x50 or 0x28 lie outside both 0x5 and 0x6, so they do not change
            // which branches below run.
            dirtyFlags |= selectedState ? 0x50L : 0x28L;
            drawableResId = ContextCompat.getDrawable(this.container.getContext(), selectedState ? R.drawable.gems_selected_bg : R.drawable.gems_normal_bg);
            textColor = selectedState ? androidx.databinding.ViewDataBinding.getColorFromResource(this.priceText, R.color.gem_selected_text_color) : androidx.databinding.ViewDataBinding.getColorFromResource(this.priceText, R.color.black_alpha_60);
        } else {
            // These defaults are never applied, because the writes below sit behind the same 0x5
            // test.
            drawableResId = null;
            textColor = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= enabledState ? 0x100L : 0x80L;
            // Example: after invalidateAll() the flags are 0x4, so both masks match, and enabled
            // false hides the footer with View.GONE.
            enabledStateViewVISIBLEViewGONE = enabledState ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.container, drawableResId);
            this.priceText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.footerText.setVisibility(enabledStateViewVISIBLEViewGONE);
        }
    }
}
