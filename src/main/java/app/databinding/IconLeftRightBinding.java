/*
 * Binding for an icon with left and right texts that binds no data. It passes its three views to
 * the parent and keeps a single dirty flag, which invalidateAll() raises and executeBindings()
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class IconLeftRightBinding extends ImageTextsBinding {

  /**
   * Id-to-slot table in the form ViewDataBinding.mapBindings takes. For example, tv_left goes to
   * slot 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Zero until invalidateAll() runs. The constructor does not call it, so hasPendingBindings() returns false until then.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_left, 2);
    sViewsWithIds.put(R.id.tv_right, 3);
    sViewsWithIds.put(R.id.iv_right, 4);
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
    // The lock keeps a concurrent executeBindings() from clearing the flag between the write and
    // requestRebind().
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

  public IconLeftRightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivIcon,
      TextView tvLeft, TextView tvRight) {
    super(bindingComponent, root, ivIcon, tvLeft, tvRight);
  }
}
