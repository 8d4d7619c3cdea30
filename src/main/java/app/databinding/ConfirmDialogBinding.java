/*
 * Binding for a confirm dialog layout. The view-based constructor lets mapBindings collect the
 * root and four id-tagged views into a five-slot array. It hands the two FrameLayouts to the base
 * class, and ends with invalidateAll(), which schedules a rebind. executeBindings() only clears
 * dirtyFlags, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class ConfirmDialogBinding extends DualFrameBindingBase  {

  /**
   * Ids take slots 1 to 4 and slot 0 is the root, which is why mapBindings is given a count of 5.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        VIEW_IDS.put(R.id.btn_negative, 1);
            VIEW_IDS.put(R.id.view_cancel, 2);
            VIEW_IDS.put(R.id.btn_positive, 3);
            VIEW_IDS.put(R.id.view_confirm, 4);
  }

  /**
   * -1 until the constructor's invalidateAll() call sets 0x2.
   */
  public long dirtyFlags = -1L;

  private ConfirmDialogBinding(View view, Object[] bindings) {
    // Slots 2 and 4 are the view_cancel and view_confirm frames, so the cast order must follow the
    // VIEW_IDS indexes.
    super(null, view, (FrameLayout) bindings[2], (FrameLayout) bindings[4]);
    ShadowLayout negativeButton = (ShadowLayout) bindings[1];
    ShadowLayout positiveButton = (ShadowLayout) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public ConfirmDialogBinding(View view) {
    this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, VIEW_IDS));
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
        dirtyFlags = 0x2L;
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
    // Only id 6 is recognized. Every other id returns false, telling the caller the variable was
    // not handled here.
    if (6 == variableId) {
        // this variable only accepts null
        if (variable != null) {
            throw new ClassCastException();
        }
        return true;
    }
    return false;
  }
}
