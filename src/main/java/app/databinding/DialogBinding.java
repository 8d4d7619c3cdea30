package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Dialog with body text and two button texts, plus an included button layout as view 5.
 */
public final class DialogBinding extends SectionBinding  {

    public static final  androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Only slot 1 declares an include: dialog_btn_layout, placed as view 5.
        includedLayouts =
            new  androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1, new String[] {"dialog_btn_layout"}, new int[] {5}, new int[] {R.layout.dialog_btn_layout});
    }

    public long mDirtyFlags;

    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, DialogBtnLayoutBinding layDialogButton, LinearLayout llContent, TextView tvBody, TextView tvLeftButton, TextView tvRightButton) {
        super(bindingComponent, root, layDialogButton, llContent, tvBody, tvLeftButton, tvRightButton);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button layout also makes this binding dirty.
        if (this.layDialogButton.F()) {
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
        this.layDialogButton.O();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // Field 0 is the included button binding, and a change to it raises bit 1.
        DialogBtnLayoutBinding localB = (DialogBtnLayoutBinding) field;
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
        // Id 58 sets the right button, 8 the left button and 12 the body. Any other id returns
        // false.
        if (58 == variableId) {
                this.setRight(((CharSequence) variable));
        }
        else if (8 == variableId) {
                this.setSpan(((CharSequence) variable));
        }
        else if (12 == variableId) {
                this.setMid(((CharSequence) variable));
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence mid = this.mMid;
        CharSequence right = this.mRight;
            span = this.mSpan;
        // Each text has its own bit combined with 16: body 8|16=24, left button 4|16=20, right
        // button 2|16=18.
        if ((dirtyFlags & 24) != 0) {
            adapters.TextBindingAdapter.setText(this.tvBody, mid);
        }
        if ((dirtyFlags & 20) != 0) {
            adapters.TextBindingAdapter.setText(this.tvLeftButton, span);
        }
        if ((dirtyFlags & 18) != 0) {
            adapters.TextBindingAdapter.setText(this.tvRightButton, right);
        }
// The included layout's d() is called last, after all three texts are set.
this.layDialogButton.d();
    }

    /**
     * Each setter stores its value first and then raises its bit: mid 8, right 2, span 4.
     */
    @Override
    public final void setMid(CharSequence Mid) {
        this.mMid = Mid;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setRight(CharSequence Right) {
        this.mRight = Right;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public final void setSpan(CharSequence Span) {
        this.mSpan = Span;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
}
