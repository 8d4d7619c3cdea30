/*
 * Binding for a thumbnail layout built from a root view. mapBindings fills a two-slot array with
 * the root ConstraintLayout and the thumb image. The constructor then clears the root's tag,
 * attaches itself with setRootTag and calls invalidateAll(). With no bound variables, each rebind
 * only clears dirtyFlags, and hasPendingBindings() reads the flags under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

public final class ThumbBinding extends BaseBinding  {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        VIEW_IDS.put(R.id.iv_thumb, 1);
  }

  /**
   * -1 until the constructor's invalidateAll() call sets 0x1.
   */
  public long dirtyFlags = -1L;

  private ThumbBinding(View view, Object[] bindings) {
    super(view, 0, null);
    ImageView thumbView = (ImageView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public ThumbBinding(View view) {
    // A count of 2 covers slot 0 for the root and slot 1 for iv_thumb.
    this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 2, null, VIEW_IDS));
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
    return true;
  }
}
