/*
 * Binds three stacked rounded images inside a frame and accepts a chat session variable without
 * showing it. invalidateAll sets dirtyFlags and requests a rebind, and executeBindings only clears
 * it. The images therefore keep whatever the layout or other code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

import session.ChatSession;

public final class HistoryLogoBinding extends ThreeImageBinding {
  /**
   * Slots 1 to 3 run bottom, middle and top, matching the view ids.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.iv_history_logo_bottom, 1);
    viewIds.put(R.id.iv_history_logo_middle, 2);
    viewIds.put(R.id.iv_history_logo_top, 3);
  }

  public long dirtyFlags;

  public HistoryLogoBinding(DataBindingComponent bindingComponent, View root, FrameLayout container,
      RoundedImageView bottomImage, RoundedImageView middleImage, RoundedImageView topImage) {
    super(bindingComponent, root, container, bottomImage, middleImage, topImage);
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
      // invalidateAll sets 2 here, unlike the classes that use 1; hasPendingBindings only checks for a nonzero value.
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
    // Only id 10 is accepted; any other id returns false, so the caller knows the variable does
    // not belong to this binding.
    boolean variableSet = true;
    switch (variableId) {
      // session variable: accepted but not bound to any view
      case 10 :
        // The cast throws ClassCastException if an object that is not a session is passed for id
        // 10, while null passes through.
        ChatSession chatSession = (ChatSession) variable;
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
