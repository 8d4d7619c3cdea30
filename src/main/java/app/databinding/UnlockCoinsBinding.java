/*
 * Binding for an unlock prompt with a coin count and cancel and confirm frames; it holds no data.
 * Its pending state is one flag that invalidateAll() sets and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Holds no variables. setVariable reports any id as set, onFieldChange ignores every field change, and executeBindings() only clears
 * the flag.
 */
public final class UnlockCoinsBinding extends FrameTextBinding3 {

  /**
   * Maps tv_unlock, fl_cancel, fl_btn and tv_coins to slots 1 through 4, in that order.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Zero until invalidateAll() runs, because the constructor does not call it.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.tv_unlock, 1);
    sViewsWithIds.put(R.id.fl_cancel, 2);
    sViewsWithIds.put(R.id.fl_btn, 3);
    sViewsWithIds.put(R.id.tv_coins, 4);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reading under the same lock that invalidateAll() writes under means a flag set on another
    // thread is seen here.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public UnlockCoinsBinding(View root, FrameLayout flBtn, FrameLayout flCancel, TextView tvCoins,
      TextView tvUnlock, androidx.databinding.DataBindingComponent bindingComponent) {
    // The arguments pass through in the parent's order, with root first and the component last.
    super(root, flBtn, flCancel, tvCoins, tvUnlock, bindingComponent);
  }
}
