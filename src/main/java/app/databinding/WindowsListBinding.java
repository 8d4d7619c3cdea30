/*
 * Binding for a layout that nests four item_windows includes, each a ShowVideoBinding, next to a
 * ShadowLayout. Each lifecycle call fans out to the includes. invalidateAll() marks this binding
 * and then invalidates all four. hasPendingBindings() is true if this binding or any include is
 * pending. executeBindings() clears its own flags and then runs each include's bindings. A change
 * reported by an include sets bit 0x1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class WindowsListBinding extends ShadowButtonsBindingBase  {

  /**
   * Ten slots in all: slot 0 is the root, slots 1 to 4 hold the four includes, and slots 5 to 9
   * hold the ids registered below.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS =
      new androidx.databinding.ViewDataBinding.IncludedLayouts(10);

  public static final SparseIntArray VIEW_IDS;
  static {
    // All four includes share the same tag name and layout, so only their slot indexes 1 to 4 tell
    // them apart.
    INCLUDED_LAYOUTS.setIncludes(
          0, new String[] {"item_windows", "item_windows", "item_windows", "item_windows"},
          new int[] {1, 2, 3, 4}, new int[] {R.layout.item_windows, R.layout.item_windows, R.layout.item_windows, R.layout.item_windows});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.guideline_left, 5);
    VIEW_IDS.put(R.id.guideline_right, 6);
    VIEW_IDS.put(R.id.guideline_center, 7);
    VIEW_IDS.put(R.id.guideline_bottom, 8);
    VIEW_IDS.put(R.id.btn_start, 9);
  }

  /**
   * No initial value, so it starts at 0 and the binding reads as idle until invalidateAll() or onFieldChange sets bits.
   */
  public long dirtyFlags;

  public WindowsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ShadowLayout layout, ShowVideoBinding first, ShowVideoBinding second, ShowVideoBinding third, ShowVideoBinding fourth) {
    super(bindingComponent, view, layout, first, second, third, fourth);
    // As contained bindings, a rebind requested by an include is routed through this binding.
    setContainedBinding(first);
    setContainedBinding(second);
    setContainedBinding(third);
    setContainedBinding(fourth);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    ShowVideoBinding button = (ShowVideoBinding) sender;
    // field id 0 stands for a change of all fields
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    // Other field ids are reported as unhandled and leave the flags unchanged.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
      // Own flags are cleared first, then each include's bindings run in order, one to four.
      executeBindingsOn(buttonOne);
      executeBindingsOn(buttonTwo);
      executeBindingsOn(buttonThree);
      executeBindingsOn(buttonFour);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 stays apart from bit 0x1, which onFieldChange sets. Any nonzero value marks the
        // binding as pending.
        dirtyFlags = 0x10L;
    }
      buttonOne.invalidateAll();
      buttonTwo.invalidateAll();
      buttonThree.invalidateAll();
      buttonFour.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
      // Includes are checked in order, and the first pending one ends the scan.
      if (buttonOne.hasPendingBindings()) {
          return true;
      }
      if (buttonTwo.hasPendingBindings()) {
          return true;
      }
      if (buttonThree.hasPendingBindings()) {
          return true;
      }
      if (buttonFour.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted, and no value is stored.
    return true;
  }
}
