/*
 * Binding for a single FrameLayout with no variables, whose only state is a dirty flag. Every
 * override switches on bindingType, but case 0 and the default branch behave the same.
 * Invalidation sets the flag to 1 and requests a rebind, executeBindings() clears it, and
 * setVariable accepts any id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleFrameBinding extends ViewDataBinding {
  /**
   * Starts at 0 because the constructor never sets it, so nothing is pending until
   * invalidateAll().
   */
  public long mDirtyFlags;
  // Selects the variant this binding instance serves.
  public final int bindingType;
  public final FrameLayout container;

  public SingleFrameBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout container, int bindingType) {
    super(bindingComponent, root, 0);
    this.bindingType = bindingType;
    this.container = container;
  }

  /**
   * Used by the type-0 branch of executeBindings().
   */
  private final void clearDirtyFlags() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  /**
   * Read under the lock; returns true for any nonzero flag, matching the default branch of
   * hasPendingBindings().
   */
  private final boolean hasDirtyFlags() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  private final void invalidateFlags() {
    synchronized(this) {
      // 1L is the same bit as the 0x1L used by the default branch.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    switch (bindingType) {
    case 0:
      return hasDirtyFlags();
    default:
      {
        boolean pending;
        synchronized(this) {
          if (mDirtyFlags != 0L) {
            pending = true;
          } else {
            pending = false;
          }
        }
        return pending;
      }
    }
  }

  @Override
  public final void invalidateAll() {
    switch (bindingType) {
    case 0:
      invalidateFlags();
      return;
    default:
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      requestRebind();
      return;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    switch (bindingType) {
    case 0:
      // Any id is reported as set in both branches, though nothing is stored.
      return true;
    default:
      return true;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
    switch (bindingType) {
    case 0:
      return false;
    default:
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    switch (bindingType) {
    case 0:
      clearDirtyFlags();
      return;
    default:
      synchronized(this) {
        mDirtyFlags = 0;
        return;
      }
    }
  }
}
