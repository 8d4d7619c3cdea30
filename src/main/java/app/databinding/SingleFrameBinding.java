package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.a_2;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * bindingType picks a branch in each override, but both branches set, test and clear the same flag
 * word the same way.
 */
public final class SingleFrameBinding extends m_2 {
  public long mDirtyFlags;
  // Selects the variant this binding instance serves.
  public final int bindingType;
  public final FrameLayout container;

  public SingleFrameBinding(d_2 bindingComponent, View root,
      FrameLayout container, int bindingType) {
    super(root, 0, bindingComponent);
    this.bindingType = bindingType;
    this.container = container;
  }

  /**
   * Used by the type-0 branch of b().
   */
  private final void clearDirtyFlags() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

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
      // Bit 1 is the only flag this binding ever sets.
      mDirtyFlags = 1L;
    }
    X();
  }

  @Override
  public final boolean F() {
    // A nonzero flag word means work is pending, whatever the bindingType.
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
  public final void O() {
    switch (bindingType) {
    case 0:
      invalidateFlags();
      return;
    default:
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      X();
      return;
    }
  }

  @Override
  public final boolean a0(int variableId, Object variable)  {
    switch (bindingType) {
    case 0:
      return true;
    default:
      return true;
    }
  }

  @Override
  public final boolean W(a_2 localFieldId, int fieldId) {
    switch (bindingType) {
    case 0:
      return false;
    default:
      return false;
    }
  }

  @Override
  public final void b() {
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
