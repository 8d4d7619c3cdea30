package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Holds no variables and observes nothing. setVariable reports every variable id as set but stores nothing,
 * and onFieldChange ignores every field change.
 */
public final class RetrySkipBinding extends TripleTextBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at zero because the constructor does not call invalidateAll(), so hasPendingBindings() returns false until invalidateAll() sets
   * 0x1.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.tv_desc, 1);
    sViewsWithIds.put(R.id.view_retry, 2);
    sViewsWithIds.put(R.id.view_skip, 3);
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public RetrySkipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView tvDesc,
      TextView viewRetry, TextView viewSkip) {
    super(bindingComponent, root, tvDesc, viewRetry, viewSkip);
  }
}
