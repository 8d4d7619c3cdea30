/*
 * Binds a layout with two buttons and an icon to one shared click handler. setClickHandler()
 * (variable 45) stores the listener and raises bit 0x1, and invalidateAll() sets 0x2.
 * executeBindings() puts the listener on all three views when either bit is present. The public
 * constructor maps the view tree, clears the tags of the bound views, records the binding on the
 * root and requests the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

public final class ItemActionBinding2 extends DualButtonBinding
{
  public ItemActionBinding2(View root)
  {
    // Seven slots: 0 is the root layout, 4 to 6 come from sViewsWithIds, and 1 to 3 are the views
    // the listener is bound to.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
  }

  // Hands the mapped views to the base binding.
  private ItemActionBinding2(View root, Object[] bindings)
  {
    super(null, root, (Button) bindings[3],
      (ImageView) bindings[1],
      (Button) bindings[2],
      (ConstraintLayout) bindings[5],
      (TextView) bindings[6]);
    // The root frame is mapped but not kept by the base binding.
    FrameLayout rootFrame = (FrameLayout) bindings[4];
    leftButton.setTag(null);
    iconView.setTag(null);
    rightButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);

    // invalidateAll() runs last, so the first pass of executeBindings() binds everything while the click handler is still
    // null.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Any other id returns false. A value for id 45 that is not a listener fails the cast.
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
    // Stored before the bit is raised, so the next pass picks it up.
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
      // This assigns rather than ORs, so a pending 0x1 is replaced. Bit 0x2 alone still binds the
      // current handler.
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
      // Copy and clear in one locked step, so a handler set during the pass raises its bit again
      // and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final android.view.View.OnClickListener clickHandler = this.clickListener;

    // Example: a handler set before the first pass leaves 0x3, and one set afterwards leaves 0x1.
    // Either value masked with 0x3 is nonzero, so all three views get the same listener. A null
    // handler clears their listeners.
    if ((dirtyFlags & 0x3L) != 0)
    {
        this.leftButton.setOnClickListener(clickHandler);
        this.iconView.setOnClickListener(clickHandler);
        this.rightButton.setOnClickListener(clickHandler);
    }
  }

  /**
   * invalidateAll() replaces this -1 with 2 at the end of construction.
   */
  public long dirtyFlags = -1L;

  /**
   * Only the three views that are not bound get id slots. The bound views at slots 1 to 3 are
   * found by mapBindings through their binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    sViewsWithIds.put(R.id.root, 4);
    sViewsWithIds.put(R.id.title_root, 5);
    sViewsWithIds.put(R.id.tv_description, 6);
  }

}
