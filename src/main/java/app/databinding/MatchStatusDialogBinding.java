/*
 * Holds a status dialog with a success group, two pending stages and two buttons, for a layout
 * with no variables. dirtyFlags only moves between 1, set by invalidateAll(), and 0, set by
 * executeBindings(), and every access happens under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

/**
 * Binding with no bound variables: executeBindings() only clears the flags, so the owner must set the dialog's
 * views itself.
 */
public final class MatchStatusDialogBinding extends OptionsPanelBinding
{
  /**
   * No initial pass is requested, so dirtyFlags stays 0 until invalidateAll() is called.
   */
  public MatchStatusDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button btnOk, Button btnClose, ImageView icon, ConstraintLayout statusSuccess, ConstraintLayout statusPendingStage1, ConstraintLayout statusPendingStage2, TextView title, TextView tvWait, TextView tvWait2, TextView tvDesc)
  {
    super(bindingComponent, root, btnOk, btnClose, icon, statusSuccess, statusPendingStage1, statusPendingStage2, title, tvWait, tvWait2, tvDesc);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    // No observable fields exist, so this reports no change for any input.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Any id is reported as set and the value is discarded.
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // A single bit is enough, because there is nothing to compare between passes.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True only between invalidateAll() and the next executeBindings().
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags;

  /**
   * Thirteen view ids mapped to slots 1 to 13, built once at class load. The close icon and both
   * progress views get slots even though they are not constructor arguments.
   */
  public static final SparseIntArray viewIdToLayout = new SparseIntArray();
  static
  {
    viewIdToLayout.put(R.id.title, 1);
    viewIdToLayout.put(R.id.iv_close, 2);
    viewIdToLayout.put(R.id.status_success, 3);
    viewIdToLayout.put(R.id.icon, 4);
    viewIdToLayout.put(R.id.btn_ok, 5);
    viewIdToLayout.put(R.id.status_pending_stage1, 6);
    viewIdToLayout.put(R.id.progress, 7);
    viewIdToLayout.put(R.id.tv_wait, 8);
    viewIdToLayout.put(R.id.status_pending_stage2, 9);
    viewIdToLayout.put(R.id.progress2, 10);
    viewIdToLayout.put(R.id.tv_wait_2, 11);
    viewIdToLayout.put(R.id.tv_desc, 12);
    viewIdToLayout.put(R.id.btn_close, 13);
  }

}
