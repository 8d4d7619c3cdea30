/*
 * Binds a dialog layout that embeds another layout through an include, represented by the
 * ContainerLayoutBinding in headerView. This binding has no expressions of its own and forwards
 * work to the included binding: invalidateAll() invalidates it too, executeBindings() runs its
 * pending bindings, and hasPendingBindings() counts its pending state. A field change reported for
 * it with id 0 sets bit 0x1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

public final class LearnMoreDialogBinding extends ViewSwitcherBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // 9 slots in all; view 1 contains an include of learn_more_content_no_title whose binding
        // goes to slot 2.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"learn_more_content_no_title"},
                new int[]{2},
                new int[]{com.obnotro.livchat.R.layout.learn_more_content_no_title});
        // Six further views are located by id into slots 3 to 8.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.obnotro.livchat.R.id.content, 3);
        VIEWS_WITH_IDS.put(com.obnotro.livchat.R.id.iv_close, 4);
        VIEWS_WITH_IDS.put(com.obnotro.livchat.R.id.view_switcher, 5);
        VIEWS_WITH_IDS.put(com.obnotro.livchat.R.id.tv_price, 6);
        VIEWS_WITH_IDS.put(com.obnotro.livchat.R.id.recycle_view, 7);
        VIEWS_WITH_IDS.put(com.obnotro.livchat.R.id.progress_bar, 8);
    }

    public long dirtyFlags;

    public LearnMoreDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ContainerLayoutBinding headerView, ImageView vipAvatar, RecyclerView recycleView, TextView price, ViewSwitcher viewSwitcher) {
        super(bindingComponent, root, headerView, vipAvatar, recycleView, price, viewSwitcher);
        // Registers headerView as contained in this binding, so its rebind requests go through
        // this one.
        setContainedBinding(headerView);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs after this binding's flags are cleared, so the included layout is updated within
        // the same pass.
        executeBindingsOn(super.headerView);
    }

    /**
     * Pending if this binding has flags set or the included binding's hasPendingBindings() returns true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock, after the local flags were found clear.
        if (super.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The included binding's invalidateAll() also runs, before requestRebind() is called here.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        super.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        ContainerLayoutBinding headerBinding = (ContainerLayoutBinding) observable;
        switch(fieldId) {
            // Only field id 0 marks this binding dirty and returns true; other ids return false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
