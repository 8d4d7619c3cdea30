/*
 * Binds a name and a subtitle onto two StateAnimatorButton views. Each setter stores its value,
 * sets a dirty bit under the lock and requests a rebind. executeBindings() later takes and clears
 * the bits in one step and writes only the affected views. A full invalidation also resets the
 * primary button's state-list animator. The ids 5 and 44 are shared by setVariable,
 * notifyPropertyChanged and the setters.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;
import com.obnotro.livchat.utility.ViewAnimations;

/**
 * Bit 0x1 marks name, 0x2 subtitle and 0x4 everything. executeBindings() rewrites only the views whose bits are
 * set.
 */
public final class ButtonStateBinding extends ViewDataBinding {
  public final StateAnimatorButton primaryButton;
  public final StateAnimatorButton secondaryButton;
  public final LinearLayout buttonContainer;

  public String mName;
  public String mSubtitle;
  /**
   * Pending-change bits, guarded by this object's lock; zero means nothing waits to be rebound.
   */
  public long mDirtyFlags;

  public ButtonStateBinding(DataBindingComponent bindingComponent, View root,
      StateAnimatorButton primaryButton,
      StateAnimatorButton secondaryButton,
      LinearLayout buttonContainer) {
    super(bindingComponent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonContainer = buttonContainer;
  }

  /**
   * The value is stored before the bit is set under the lock, so a pass in executeBindings() that sees the bit
   * also sees the new name.
   */
  public final void setName(String name) {
    this.mName = name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }
  public final void setSubtitle(String subtitle) {
    this.mSubtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, so any pending name or subtitle bits are dropped; 0x4 alone
      // already makes every view rewrite.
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
    boolean variableSet = true;
    // A wrong type throws ClassCastException from the cast; an unknown id returns false so the
    // caller knows nothing was set.
    if (5 == variableId) {
      setName((String) variable);
    }
    else if (44 == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen together under the lock, so a setter that runs during this pass
      // sets fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    java.lang.String subtitle = mSubtitle;
    int primaryButtonNameIntNull = 0;
    // Name text and visibility rebind when bit 0x1 or 0x4 is set.
    long nameDirtyFlags = dirtyFlags & 0x5L;

    if (nameDirtyFlags != 0) {
        // read TextUtils.isEmpty(name)
        boolean primaryButtonNameIntNameLengthInt0Int8Int0 = TextUtils.isEmpty(name);
      if (nameDirtyFlags != 0) {
        if (primaryButtonNameIntNameLengthInt0Int8Int0) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // read TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE
        if (primaryButtonNameIntNameLengthInt0Int8Int0) {
            // An empty or null name hides the button; otherwise the value stays 0, which is
            // View.VISIBLE. Example: setName("") leaves bits 0x1, isEmpty is true, so the text
            // becomes "" and the button goes GONE while the subtitle is untouched because 0x1 &
            // 0x6 is 0.
            primaryButtonNameIntNull = View.GONE;
        }
    }
    long subtitleDirtyFlags = dirtyFlags & 0x6L;
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.primaryButton, name);
      this.primaryButton.setVisibility(primaryButtonNameIntNull);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Runs only on a full invalidation, where the primary button's state-list animator is
      // cleared.
      int animatorDefault = ViewAnimations.DEFAULT;
      this.primaryButton.setStateListAnimatorCompat(null);
    }
    if (subtitleDirtyFlags != 0) {
      TextViewBindingAdapter.setText(this.secondaryButton, subtitle);
    }
  }
}
