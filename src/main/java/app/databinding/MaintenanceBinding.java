/*
 * Binds a maintenance notice whose only data is a click listener for the confirm button.
 * setVariable or setClickHandler stores the listener, marks bit 0x1 and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings snapshots and clears the flags under the lock, then
 * attaches the stored listener to the button if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class MaintenanceBinding extends ClickableBinding {
  /**
   * Slots start at 2, and slot 1 has no entry in this table.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.iv_maintanance, 2);
    viewIds.put(R.id.title, 3);
    viewIds.put(R.id.desc, 4);
    viewIds.put(R.id.btn_confirm, 5);
  }

  public long dirtyFlags;

  public MaintenanceBinding(DataBindingComponent bindingComponent, View root, TextView title,
      FrameLayout buttonFrame, TextView buttonLabel) {
    super(bindingComponent, root, title, buttonFrame, buttonLabel);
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
      // Bit 0x2 marks a full refresh, while setClickHandler sets 0x1. The 0x3 mask in executeBindings matches
      // either, so both paths reapply the listener.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      // click handler variable
      case 45 :
        // Routes through setClickHandler so the listener is stored and a rebind is scheduled; a
        // value that is not a listener throws ClassCastException.
        setClickHandler((android.view.View.OnClickListener) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A null handler is applied too, which removes any earlier click listener from the button.
    android.view.View.OnClickListener clickHandlerJavaLangObjectNull = mClickHandler;
    if ((dirtyFlags & 0x3L) != 0) {
      this.btn.setOnClickListener(clickHandlerJavaLangObjectNull);
    }
  }

  @Override
  public final void setClickHandler(android.view.View.OnClickListener clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property 45, the same id setVariable uses, before scheduling
    // executeBindings.
    notifyPropertyChanged(45);
    requestRebind();
  }
}
