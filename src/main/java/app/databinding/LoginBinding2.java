/*
 * Builds a login form binding straight from an inflated root view. The public constructor maps the
 * tagged views into a ten-slot array, and the private constructor casts each slot to the type the
 * superclass expects. dirtyFlags starts fully set, and the constructor ends with invalidateAll, so
 * the first rebind is already requested when construction returns. No data is bound;
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;

public final class LoginBinding2 extends EditProfileBinding {
  /**
   * The slot numbers are the array indexes the private constructor reads, for example et_id in
   * slot 1 and iv_close in slot 9. Slot 0 holds the root layout.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.et_id, 1);
    viewIds.put(R.id.iv_delete_id, 2);
    viewIds.put(R.id.stroke_id, 3);
    viewIds.put(R.id.et_pw, 4);
    viewIds.put(R.id.iv_eye, 5);
    viewIds.put(R.id.iv_delete_pw, 6);
    viewIds.put(R.id.stroke_pw, 7);
    viewIds.put(R.id.view_login, 8);
    viewIds.put(R.id.iv_close, 9);
  }

  /**
   * -1 sets every bit, so hasPendingBindings reports pending work from construction until executeBindings clears it.
   */
  public long dirtyFlags = -1;

  public LoginBinding2(View root) {
    // The 10 is the array size and must exceed the largest slot, 9; no binding component is
    // supplied.
    this(root, ViewDataBinding.mapBindings(null, root, 10, null, viewIds));
  }

  // Views are mapped once and then handed to the superclass
  private LoginBinding2(View root, Object[] bindings) {
    super(null, root, (EditText) bindings[1], (EditText) bindings[4], (ImageView) bindings[9],
        (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[5],
        (GradientStrokeView) bindings[3], (GradientStrokeView) bindings[7], (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // setRootTag and invalidateAll run only after the superclass has received every view.
    setRootTag(root);
    invalidateAll();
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
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
