/*
 * Binding for a title bar that binds no data. Its constructor passes the root, four views and the
 * component unchanged to the parent, in the parent's order: root first and the component last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class TitleBarBinding extends GiftRowBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at zero because the constructor never calls invalidateAll(). hasPendingBindings() stays
   * false until invalidateAll() sets 0x1.
   */
  public long mDirtyFlags;

  static {
    // Maps iv_back, tv_title and iv_confirm to slots 1, 2 and 3.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_confirm, 3);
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
    // Any id returns true, and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public TitleBarBinding(View root, ImageView imageView, LinearLayout linearLayout, TextView firstText,
      TextView secondText, androidx.databinding.DataBindingComponent bindingComponent) {
    super(root, imageView, linearLayout, firstText, secondText, bindingComponent);
  }
}
