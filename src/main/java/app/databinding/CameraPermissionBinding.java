package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLinearLayout;

public final class CameraPermissionBinding extends ButtonRowBinding {
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Indices 1 to 6 follow this list's order; the constructor takes its views in a different
    // order.
    viewIds.put(R.id.head_bg, 1);
    viewIds.put(R.id.bg, 2);
    viewIds.put(R.id.camera_permission_des, 3);
    viewIds.put(R.id.camera_permission_sub_des, 4);
    viewIds.put(R.id.camera_permission_btn, 5);
    viewIds.put(R.id.camera_permission_close_btn, 6);
  }

  /**
   * Starts at 0, so F returns false until O sets it to 1.
   */
  public long dirtyFlags;

  public CameraPermissionBinding(d_2 bindingComponent, View root, ConstraintLayout headBg,
      BasicButtonLinearLayout permissionButton, TextView permissionDes,
      TextView permissionSubDes, TextView permissionTitle, ImageView closeButton) {
    // The superclass receives these views positionally; the three TextViews must keep this order,
    // or their fields swap.
    super(bindingComponent, root, headBg, permissionButton, permissionDes, permissionSubDes, permissionTitle, closeButton);
  }

  @Override
  public final boolean F() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void O() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    X();
  }

  @Override
  public final boolean W(a_2 observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean a0(int variableId, Object variable) {
    // Returns true for any variable id and keeps no value.
    return true;
  }

  @Override
  public final void b() {
    synchronized (this) {
      // Only clears the flags; no view is changed here.
      this.dirtyFlags = 0;
    }
  }
}
