package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binding with no variables and no observed fields. Its only state is the dirty flag, which invalidateAll()
 * sets and executeBindings() clears.
 */
public final class TitleDescOkBinding extends TripleLabelBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at zero because this constructor never calls invalidateAll(), so hasPendingBindings() reports nothing pending until
   * invalidateAll() runs.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_desc, 2);
    sViewsWithIds.put(R.id.view_ok, 3);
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

  public TitleDescOkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView tvDesc,
      TextView tvTitle, TextView viewOk) {
    super(bindingComponent, root, tvDesc, tvTitle, viewOk);
  }
}
