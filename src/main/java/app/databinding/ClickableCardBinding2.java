/*
 * Binding for a card made of an avatar, a title, a name and a time text that all share one click
 * listener. The constructor finds the views with mapBindings, clears their tags and calls
 * invalidateAll(), so the first pass sets the listener on every view. setClickListener later marks
 * bit 0x1 and executeBindings() reapplies the listener on the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.UserProfileMessage;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class ClickableCardBinding2 extends ViewDataBinding {
  public final RoundedImageView avatarImage;
  public final TextView nameText;
  public final TextView timeText;
  public final TextView titleText;


  public View.OnClickListener mClickListener;

  public long mDirtyFlags;

  public ClickableCardBinding2(View root) {
    // Five slots: index 0 is the root ConstraintLayout, 1 the avatar, 2 the time, 3 the title and
    // 4 the name.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
  }

  private ClickableCardBinding2(View root, Object[] bindings) {
    super(null, root, 0);
    // Overwritten by invalidateAll() at the end of this constructor, which leaves only 0x4.
    mDirtyFlags = -1L;
    this.avatarImage = (RoundedImageView) bindings[1];
    this.avatarImage.setTag(null);
    this.nameText = (TextView) bindings[4];
    this.nameText.setTag(null);
    this.timeText = (TextView) bindings[2];
    this.timeText.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    final ConstraintLayout root_ = (ConstraintLayout) bindings[0];
    root_.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public final void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit; executeBindings() treats it like the listener bit.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id 37 is cast to UserProfileMessage, so a wrong type throws, but the item is neither stored nor flagged.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        case 45 : {
            // A null value passes the cast and removes the listeners on the next pass; any other
            // wrong type throws.
            setClickListener(View.OnClickListener.class.cast(variable));
            return true;
        }
        case 37 : {
            UserProfileMessage item = (UserProfileMessage) variable;
            return true;
        }
        default:
            variableSet = false;
    };
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;

    // Mask 0x5 is the listener bit 0x1 plus the full-rebind bit 0x4; the root layout itself gets
    // no listener.
    if ((dirtyFlags & 0x5L) != 0) {
      this.titleText.setOnClickListener(clickListener);
      this.avatarImage.setOnClickListener(clickListener);
      this.nameText.setOnClickListener(clickListener);
      this.timeText.setOnClickListener(clickListener);
    }
  }
}
