/*
 * Binds a confirm dialog's name, description, confirm and cancel text views, which the constructor
 * passes in, without writing any data to them. dirtyFlags tracks only whether invalidateAll has
 * run since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class ConfirmDialogBinding6 extends FourTextBinding {
  /**
   * Slots 1 to 4 hold the dialog's four text views, keyed by their layout ids.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.tv_name, 1);
    viewIds.put(R.id.tv_desc, 2);
    viewIds.put(R.id.tv_confirm, 3);
    viewIds.put(R.id.tv_cancel, 4);
  }

  /**
   * Starts at 0; only invalidateAll sets it, always to 1.
   */
  public long dirtyFlags;

  public ConfirmDialogBinding6(DataBindingComponent bindingComponent, View root, TextView name, TextView desc,
      TextView confirm, TextView cancel) {
    super(bindingComponent, root, name, desc, confirm, cancel);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Requested after the lock is released; the scheduled executeBindings resets dirtyFlags to 0.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // No observable fields are registered, so no change is ever treated as needing a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
