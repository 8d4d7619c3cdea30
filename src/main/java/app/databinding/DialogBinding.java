/*
 * Binds a dialog with an included button layout and three CharSequence variables: body, footer and
 * header. Each setter stores its value, raises its own dirty bit, announces its variable id and
 * requests a rebind, and setVariable() routes ids 12, 58 and 8 to those setters. executeBindings()
 * snapshots and clears the flags, rewrites only the TextViews whose mask meets a raised bit, then
 * runs the included binding. hasPendingBindings() and invalidateAll() also reach into that
 * included binding, held in headerView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnotro.livchat.R;

public final class DialogBinding extends SectionBinding  {

    public static final  androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts =
            new  androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Table slot 1 includes dialog_btn_layout and places its binding in slot 5 of a six-slot
        // array.
        includedLayouts.setIncludes(1, new String[] {"dialog_btn_layout"}, new int[] {5}, new int[] {R.layout.dialog_btn_layout});
    }

    public long mDirtyFlags;

    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ButtonStateBinding layDialogButton, LinearLayout llContent, TextView tvBody, TextView tvLeftButton, TextView tvRightButton) {
        super(bindingComponent, root, layDialogButton, llContent, tvBody, tvLeftButton, tvRightButton);
        // Registers the included button binding as a child of this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(layDialogButton);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 16 appears in all three text masks, so invalidateAll() rewrites the body and both buttons.
            // The included layout is invalidated as well.
            this.mDirtyFlags = 16;
        }
        this.headerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // The cast happens before the id is checked, so a field of any type other than
        // ButtonStateBinding throws ClassCastException.
        ButtonStateBinding localB = (ButtonStateBinding) field;
        switch(fieldId) {
            case 0:
            if(fieldId == 0) {
                {
                    {
                        synchronized(this) {
                            this.mDirtyFlags |= 1;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (58 == variableId) {
                this.setFooterText(((CharSequence) variable));
        }
        else if (8 == variableId) {
                this.setHeaderText(((CharSequence) variable));
        }
        else if (12 == variableId) {
                this.setBodyText(((CharSequence) variable));
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        CharSequence span = null;
        long dirtyFlags = 0;
        synchronized(this) {
            // Bit 1 from onFieldChange() is in none of the three masks below, so such a change
            // rewrites no text and only leads to the included layout's pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a setter running during this pass
        // either has its value written now or raises a bit that triggers another pass.
        CharSequence mid = this.bodyText;
        CharSequence right = this.footerText;
            span = this.headerText;
        // 24 tests the body bit 8, 20 the header bit 4 and 18 the footer bit 2. For example, after
        // only setFooterText() the flags are 2, so 2 & 24 and 2 & 20 are 0, and only valueText is
        // rewritten.
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.labelText, mid);
        }
        if ((dirtyFlags & 20) != 0) {
            TextViewBindingAdapter.setText(this.hintText, span);
        }
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.valueText, right);
        }
// The included layout's bindings run last, after all three texts are set.
executeBindingsOn(this.headerView);
    }

    /**
     * Each setter stores its value first and then raises its bit: body 8, footer 2, header 4.
     */
    @Override
    public final void setBodyText(CharSequence bodyText) {
        this.bodyText = bodyText;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        // The id announced here, 12, is the same one setVariable() routes to this setter.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setFooterText(CharSequence footerText) {
        this.footerText = footerText;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public final void setHeaderText(CharSequence headerText) {
        this.headerText = headerText;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
}
