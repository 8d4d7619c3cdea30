/*
 * User card binding that finds its own views: the public constructor maps the root's view tree
 * into a seven-slot array using the id table, and the private constructor casts those slots into
 * the UserCardBindingBase fields. It binds no data, so after construction the only state change is
 * the pending marker, raised by invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class UserCardItemBinding extends UserCardBindingBase {
    /**
     * Ids for slots 1 to 6; slot 0 has no id entry and is read by the private constructor as a
     * ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts non-zero so hasPendingBindings() reports pending work. The constructor then sets it to 1 through invalidateAll().
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.cl_gender, 2);
        viewsWithIds.put(R.id.gender_bg, 3);
        viewsWithIds.put(R.id.tv_age, 4);
        viewsWithIds.put(R.id.name, 5);
        viewsWithIds.put(R.id.country, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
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
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and ignored, so variables never schedule a pass.
        return true;
    }

    public UserCardItemBinding(View root) {
        // Size 7 covers slots 0 to 6; mapBindings fills them from the root's view tree using
        // viewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, viewsWithIds));
    }

    // Receives the views mapped once from the root layout.
    private UserCardItemBinding(View root, Object[] bindings) {
        // Slot mapping: 6 country to titleView, 3 gender_bg to dividerView, 1 icon to iconView, 5
        // name to nameView, 4 tv_age to ageView.
        super(null, root, (TextView) bindings[6], (View) bindings[3], (RoundedImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);
        ConstraintLayout genderLayout = (ConstraintLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag on the slot 0 view, then setRootTag attaches this binding to the root
        // view.
        setRootTag(root);
        // Schedules the first pass; since nothing is bound, that pass only brings the marker to 0.
        invalidateAll();
    }
}
