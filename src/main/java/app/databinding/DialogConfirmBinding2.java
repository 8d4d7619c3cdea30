/*
 * Concrete DualTextBinding for a dialog with title and body texts that only passes those two views
 * up and keeps a dirty flag: invalidateAll() sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

/**
 * Has no variables: setVariable accepts any id and executeBindings() writes no view.
 */
public final class DialogConfirmBinding2 extends DualTextBinding {
  /**
   * Maps seven layout ids to binding slots 1 through 7; slot 0 has no entry.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at 0 because the constructor never sets it, so hasPendingBindings() stays false until
   * invalidateAll() runs.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.body, 2);
    sViewsWithIds.put(R.id.ll_action, 3);
    sViewsWithIds.put(R.id.btn_negative, 4);
    sViewsWithIds.put(R.id.yes, 5);
    sViewsWithIds.put(R.id.btn_positive, 6);
    sViewsWithIds.put(R.id.no, 7);
  }

  public DialogConfirmBinding2(DataBindingComponent bindingComponent, View root,
      TextView title,
      TextView body) {
    super(bindingComponent, root, title, body);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
    // No observable fields are tracked, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
