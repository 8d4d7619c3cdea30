package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnotro.livchat.R;

/**
 * Binds a layout that includes beauty_layout in slot 1 and has v_touch in slot 2. Its pending
 * state also depends on the included binding.
 */
public final class BeautyLayoutBinding extends SimpleItemBindingBase  {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS =
      new androidx.databinding.ViewDataBinding.IncludedLayouts(3);

  public static final SparseIntArray VIEW_IDS;
  static {
    INCLUDED_LAYOUTS.setIncludes(
          0, new String[] {"beauty_layout"},
          new int[] {1}, new int[] {R.layout.beauty_layout});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.v_touch, 2);
  }

  /**
   * Starts with every bit set, so the binding reads as pending until the constructor's call to invalidateAll()
   * replaces the value with 0x2.
   */
  public long dirtyFlags = -1L;

  private BeautyLayoutBinding(View view, Object[] bindings) {
    super(null, view, (SeekBarsBinding) bindings[1], (View) bindings[2]);
    // The link back to this binding is made only when the included binding was found.
    setContainedBinding(this.listView);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public BeautyLayoutBinding(View view) {
    // The count 3 covers slots 0 to 2 used below. A new slot in INCLUDED_LAYOUTS or VIEW_IDS needs
    // this raised too.
    this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 3, INCLUDED_LAYOUTS, VIEW_IDS));
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
      // Read outside the lock. Pending changes in the included binding also make this return true.
      if (listView.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 stays apart from bit 0x1, which onFieldChange sets for changes in the included binding.
        dirtyFlags = 0x2L;
    }
      listView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    // The cast runs before the field check, so a sender of another type throws even for a nonzero
    // field id.
    SeekBarsBinding seekBars = (SeekBarsBinding) sender;
    // field id 0 stands for a change of all fields
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Own flags are cleared before executeBindingsOn(listView) runs.
      this.dirtyFlags = 0L;
    }
      executeBindingsOn(listView);
  }
}
