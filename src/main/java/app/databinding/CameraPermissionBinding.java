/*
 * Binds a camera-permission layout whose six views are all handed to the superclass by the
 * constructor, and no data reaches any view. dirtyFlags is the only state: invalidateAll raises it
 * and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLinearLayout;

public final class CameraPermissionBinding extends ButtonRowBinding {
  /**
   * Maps each layout view id to a slot index from 1 to 6; nothing in this class reads the table.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.head_bg, 1);
    viewIds.put(R.id.bg, 2);
    viewIds.put(R.id.camera_permission_des, 3);
    viewIds.put(R.id.camera_permission_sub_des, 4);
    viewIds.put(R.id.camera_permission_btn, 5);
    viewIds.put(R.id.camera_permission_close_btn, 6);
  }

  /**
   * Starts at 0, so hasPendingBindings returns false until invalidateAll sets it to 1.
   */
  public long dirtyFlags;

  public CameraPermissionBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout headBg,
      BasicButtonLinearLayout permissionButton, TextView permissionDes,
      TextView permissionSubDes, TextView permissionTitle, ImageView closeButton) {
    super(bindingComponent, root, headBg, permissionButton, permissionDes, permissionSubDes, permissionTitle, closeButton);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Called after the lock is released so the framework can schedule executeBindings, which sets
    // the flag back to 0.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Reports success for every id and value, yet stores nothing.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
