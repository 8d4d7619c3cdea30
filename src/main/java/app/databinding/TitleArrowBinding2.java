/*
 * Binding for a title row that carries no data. Only the title view is passed to the parent, and
 * its one dirty flag is raised by invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class TitleArrowBinding2 extends SingleTextBinding2 {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Zero until invalidateAll() runs. The constructor does not call it, so nothing counts as pending at first.
   */
  public long mDirtyFlags;

  static {
    // title maps to slot 1 and arrow to slot 2.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.arrow, 2);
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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Every id returns true, and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, so the pass only resets the flag under the lock.
        mDirtyFlags = 0;
    }
  }

  public TitleArrowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView title) {
    super(bindingComponent, root, title);
  }
}
