/*
 * Binds a list row holding a radio button and a name label, both passed in by the constructor, and
 * writes no data to either. invalidateAll raises dirtyFlags and requests a rebind, and
 * executeBindings lowers it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class RadioItemBinding3 extends RadioItemBinding2 {
  /**
   * Slot 1 is the name text and slot 2 the radio button.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.tv_name, 1);
    viewIds.put(R.id.radio, 2);
  }

  /**
   * Starts at 0; only invalidateAll sets it, always to 1.
   */
  public long dirtyFlags;

  public RadioItemBinding3(DataBindingComponent bindingComponent, View root, RadioButton radio, TextView name) {
    super(bindingComponent, root, radio, name);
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
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id returns true, though nothing is stored or shown.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
