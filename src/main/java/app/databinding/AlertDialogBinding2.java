/*
 * Concrete binding for a dialog layout with a button and a title, with no bound variables or
 * expressions. Its only state is dirtyFlags. invalidateAll() sets it and schedules a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it is nonzero. Every read
 * and write of the flags is synchronized on the binding, so a rebind and an invalidation on
 * different threads cannot interleave inside one update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;

public final class AlertDialogBinding2 extends ButtonBindingBase  {

  /**
   * Three view ids mapped to slots 1, 2 and 3, which leaves slot 0 for the root view.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        VIEW_IDS.put(R.id.dialog_content_layout, 1);
            VIEW_IDS.put(R.id.tv_title, 2);
            VIEW_IDS.put(R.id.btn_ok, 3);
  }

  /**
   * 0 until invalidateAll() sets 0x1. executeBindings() resets it without touching any view.
   */
  public long dirtyFlags;

  public AlertDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, StateAnimatorButton button, TextView titleView) {
    super(bindingComponent, view, button, titleView);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted and reported as handled, and the value is not stored.
    return true;
  }
}
