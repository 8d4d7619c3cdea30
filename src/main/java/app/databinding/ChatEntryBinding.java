/*
 * Binds one click listener onto a ChatEntryView. setClickListener records the listener and marks
 * bit 0x1, invalidateAll marks bit 0x2, and executeBindings() applies the listener when either bit
 * is pending. The constructor sets no flags, so nothing is pending until one of these calls.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.activities.view.ChatEntryView;

public final class ChatEntryBinding extends ViewDataBinding {
  public final ChatEntryView entryView;
  public final ConstraintLayout rootLayout;


  public View.OnClickListener mClickListener;

  public long mDirtyFlags;

  public ChatEntryBinding(DataBindingComponent bindingComponent, View root,
      ChatEntryView entryView, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.entryView = entryView;
    this.rootLayout = rootLayout;
  }

  public final void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    switch (variableId) {
        case 45 : {
            // Class.cast lets null through, which later clears the listener, but throws
            // ClassCastException for any other wrong type.
            setClickListener(View.OnClickListener.class.cast(variable));
            return true;
        }
        default:
            variableSet = false;
    };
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
      // Taken and zeroed under the lock so changes made during this pass stay pending for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;

    // 0x3 is the listener bit plus the full-rebind bit; a null listener is passed to the view
    // unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      this.entryView.setOnClickListener(clickListener);
    }
  }
}
