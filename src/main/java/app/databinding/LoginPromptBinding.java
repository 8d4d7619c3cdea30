/*
 * Binding for a login prompt layout with an avatar, a name, a description, a login frame and a
 * skip text, all forwarded by the constructor to the base class. It binds no variables or
 * expressions. invalidateAll() sets dirtyFlags to 0x1 and requests a rebind, hasPendingBindings()
 * reports nonzero flags, and executeBindings() resets them without touching a view. Every flag
 * access is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class LoginPromptBinding extends ProfileHeaderBindingBase  {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        // Five view ids, taking slots 1 to 5.
        VIEW_IDS.put(R.id.tv_name, 1);
            VIEW_IDS.put(R.id.tv_desc, 2);
            VIEW_IDS.put(R.id.view_login, 3);
            VIEW_IDS.put(R.id.view_skip, 4);
            VIEW_IDS.put(R.id.iv_avatar, 5);
  }

  /**
   * Starts at 0. invalidateAll() sets the single bit 0x1 and executeBindings() clears it.
   */
  public long dirtyFlags;

  public LoginPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, RoundedImageView avatarView, TextView nameView, TextView descView, FrameLayout layout, TextView skipView) {
    super(bindingComponent, view, avatarView, nameView, descView, layout, skipView);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted and the value is ignored.
    return true;
  }
}
