/*
 * Binding for a layout with a shadow frame and a container view, both forwarded by the constructor
 * to the base class. It has no bound variables. invalidateAll() sets dirtyFlags to 0x1 and
 * requests a rebind, executeBindings() resets the flags without changing a view, and
 * hasPendingBindings() is true while they are nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.R;

public final class ShadowContainerBinding extends FrameBindingBase  {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        // Two ids at slots 1 and 2, leaving slot 0 for the root.
        VIEW_IDS.put(R.id.shadow, 1);
            VIEW_IDS.put(R.id.container, 2);
  }

  /**
   * Starts at 0. Nothing is pending until invalidateAll() sets 0x1.
   */
  public long dirtyFlags;

  public ShadowContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FrameLayout layout, View containerView) {
    super(bindingComponent, view, layout, containerView);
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
    // Returns true for every id while ignoring the value.
    return true;
  }
}
