/*
 * Concrete binding for a tab bar with a logo, a title text and four tab texts, mapped from seven
 * layout slots. The constructor gives the five text views string tags and then calls
 * invalidateAll. Any executeBindings pass that sees bit 2 (full invalidation) or bit 1 (variable 6
 * set) clears the click listeners on all six views. Variable 6 accepts only null, so no handler
 * object can be bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

public final class TabBarBinding extends ViewDataBinding {

    /**
     * Bit 2 marks a full invalidation and bit 1 a change to variable 6.
     */
    public long dirtyFlags;

    public final ImageView logoView;

    public final TextView titleText;

    public final TextView tabZeroText;
    public final TextView tabOneText;
    public final TextView tabThreeText;
    public final TextView tabFourText;

    public TabBarBinding(View contentView) {
        // With a null id map, all seven slots come from the layout's binding tags: slot 0 is the
        // root LinearLayout and slots 1 to 6 are the views.
        this(contentView, ViewDataBinding.mapBindings(null, contentView, 7, null, null));
    }

    private TabBarBinding(View contentView, Object[] objs) {
        super(null, contentView, 0);
        this.logoView = (ImageView) objs[1];
        this.titleText = (TextView) objs[6];
        // Replaced by 2 when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1;
        this.logoView.setTag(null);
        // The title gets "2" and the tabs get "0", "1", "3" and "4", so code that reads a view's
        // tag can tell the five texts apart; the logo's tag is cleared.
        this.titleText.setTag("2");
        LinearLayout castedRoot = (LinearLayout) objs[0];
        castedRoot.setTag(null);
        this.tabZeroText = (TextView) objs[2];
        this.tabZeroText.setTag("0");
        this.tabOneText = (TextView) objs[3];
        this.tabOneText.setTag("1");
        this.tabThreeText = (TextView) objs[4];
        this.tabThreeText.setTag("3");
        this.tabFourText = (TextView) objs[5];
        this.tabFourText.setTag("4");
        // Stores this binding on the root view so it can be looked up from the view.
        this.setRootTag(contentView);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bit 1, which loses nothing because both bits lead
            // to the same work.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            // only a null value is accepted for this variable
            if (variable != null) {
                throw new ClassCastException();
            }
            // OR keeps a pending bit 2; the flag is changed only after the null check, so a
            // rejected value leaves the state untouched.
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Tells observers of this binding that variable 6 changed, before the rebind is
            // requested.
            this.notifyPropertyChanged(6);
            this.requestRebind();
            return true;
        }
        // Any other id is reported as not belonging to this layout.
        return false;
    }

    @Override
    public void executeBindings() {
        long currentDirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a bit set during the
            // listener work below triggers another pass.
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 covers both bits. After invalidateAll(), flags of 2 give 2 & 3 = 2; after variable 6 is set,
        // flags of 1 give 1. Either way the listeners are cleared.
        if ((currentDirtyFlags & 3) != 0L) {
            this.logoView.setOnClickListener(null);
            this.titleText.setOnClickListener(null);
            this.tabZeroText.setOnClickListener(null);
            this.tabOneText.setOnClickListener(null);
            this.tabThreeText.setOnClickListener(null);
            this.tabFourText.setOnClickListener(null);
        }
    }

}
