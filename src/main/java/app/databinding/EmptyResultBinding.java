/*
 * Binding for an empty or failed-result layout with an icon, a frame and a description text. The
 * constructor only forwards these views to the base class. No variables or expressions are bound,
 * so the dirty-flag cycle changes no view: invalidateAll() sets 0x1 and requests a rebind, and
 * executeBindings() resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class EmptyResultBinding extends IconFrameBindingBase  {

  /**
   * Three view ids mapped to slots 1 to 3.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        VIEW_IDS.put(R.id.no_data, 1);
            VIEW_IDS.put(R.id.failed_icon, 2);
            VIEW_IDS.put(R.id.result_desc, 3);
  }

  /**
   * Starts at 0. invalidateAll() sets 0x1 and executeBindings() clears it, with no view updates.
   */
  public long dirtyFlags;

  public EmptyResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView iconView, FrameLayout layout, TextView descView) {
    super(bindingComponent, view, iconView, layout, descView);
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
    // Returns true for any id without storing the value.
    return true;
  }
}
