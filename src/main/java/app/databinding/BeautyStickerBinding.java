/*
 * Binds a panel layout's views and shows or hides a title according to a CallState view model. The
 * public constructor collects the views once, hands them to the superclass and ends with
 * invalidateAll(). setVariable(), invalidateAll() and executeBindings() share dirtyFlags under the
 * object's lock: bit 0x1 means the view model changed and bit 0x2 means a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.support.mvvm.bindingadapter.RecyclerViewBindingAdapter;
import com.obnotro.livchat.support.mvvm.bindingadapter.RecyclerViewHelper;
import com.obnotro.livchat.ui.widgets.BeautyView;

public final class BeautyStickerBinding extends BeautyPanelBinding {

    /**
     * Puts three view ids in slots 3 to 5 of the array mapBindings() builds; the private
     * constructor casts each slot to its view type.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.obnotro.livchat.R.id.beauty_retract, 3);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_guide_effects, 4);
        VIEW_IDS.put(com.obnotro.livchat.R.id.bv_sticker, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces this with 0x2.
     */
    public long dirtyFlags = -1L;

    public BeautyStickerBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, BeautyStickerBinding.VIEW_IDS));
    }

    // Receives the views collected once from the layout.
    private BeautyStickerBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[2], (BeautyView) bindings[5], (TextView) bindings[4]);
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a bit set while the views are being
        // updated stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallState callState = mViewModel;

        int titleVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
            // Anything but NORMAL, null included, hides the title: right after construction the
            // flags are 0x2, which passes the 0x3 test, so with no view model yet the title
            // becomes GONE.
            boolean callStateNormal = callState == CallState.NORMAL;
            if ((dirtyFlags & 0x3L) != 0) {
                if (callStateNormal) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            titleVisibility = callStateNormal ? View.VISIBLE : View.GONE;
        } else {
            titleVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Guarded by bit 0x2 alone, so it runs after invalidateAll() but not when only the
            // view model changes.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, RecyclerViewHelper.linearLayoutManager(getRoot().getContext(), 0));
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // The value must be a CallState or null, else the cast throws ClassCastException;
            // other ids return false.
            case 9 :
                this.mViewModel = (CallState) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(9);
                requestRebind();
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending 0x1 is dropped, but 0x2 falls in the same 0x3
            // mask and the title is still recomputed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
