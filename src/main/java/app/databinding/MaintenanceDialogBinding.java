/*
 * Binds a dialog layout whose only variable is a click handler (id 45), which executeBindings()
 * attaches to a single view. setClickHandler() and invalidateAll() both mark dirtyFlags under the
 * object's lock and schedule a rebind. executeBindings() takes and clears the flags in one step
 * before touching the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class MaintenanceDialogBinding extends ActionBarBinding
{
  /**
   * The constructor does not request a pass, so no listener is set until setClickHandler() or
   * invalidateAll() runs.
   */
  public MaintenanceDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView descActionText, FrameLayout actionContainer, TextView actionText)
  {
    super(bindingComponent, root, descActionText, actionContainer, actionText);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Returns false for any id other than 45, so the caller knows the value was not taken.
    if (45 == variableId)
    {
      setClickHandler((android.view.View.OnClickListener)variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setClickHandler(android.view.View.OnClickListener clickHandler)
  {
    // The field is written first, then bit 0x1 is raised; after that, listeners are notified and a
    // pass is scheduled.
    this.clickListener = clickHandler;
    synchronized(this)
    {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // This overwrites rather than ORs. Bit 0x2 alone makes the next pass rebind the current
      // handler.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags = 0;
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      // Snapshot and clear in one locked step, so a handler set during the pass raises its bit
      // again and is not lost.
      this.dirtyFlags = 0;
    }
    final android.view.View.OnClickListener clickHandler = this.clickListener;

    // Runs on a new handler (0x1) or on the full rebind from invalidateAll() (0x2); only the action container
    // gets the listener.
    if ((dirtyFlags & 0x3L) != 0)
    {
        this.actionContainer.setOnClickListener(clickHandler);
    }
  }

  /**
   * Guarded by this object's lock; it starts at 0.
   */
  public long dirtyFlags;

  /**
   * Static table of view ids to slots 2 to 5, built once at class load.
   */
  public static final SparseIntArray viewIdToLayout = new SparseIntArray();
  static
  {
    viewIdToLayout.put(R.id.iv_maintanance, 2);
    viewIdToLayout.put(R.id.title, 3);
    viewIdToLayout.put(R.id.desc, 4);
    viewIdToLayout.put(R.id.btn_confirm, 5);
  }

}
