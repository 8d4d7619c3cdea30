/*
 * Binds a VoiceMessage model to a gift view layout by loading the message's propIconUrl into
 * closeIcon. setVariable with id 38, or a direct call to bindItem(), stores the model, sets dirty
 * bit 0x1, notifies listeners of property 38 and requests a rebind. executeBindings() later takes
 * and clears the flags under the lock, and loads the image when bit 0x1 or bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

import app.chat.message2.VoiceMessage;

public final class GiftViewBinding extends SheetBindingBase  {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        VIEW_IDS.put(R.id.gift_view, 2);
  }

  public long dirtyFlags;

  public GiftViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FrameLayout layout, ConstraintLayout contentLayout, ImageView imageView) {
    super(bindingComponent, view, layout, contentLayout, imageView);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the flags in one synchronized block means a bindItem() that arrives
    // during the image load sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
      VoiceMessage 主调用对象 = model;
    // 0x3 joins bit 0x1 from bindItem and bit 0x2 from invalidateAll(), so the image loads on the first pass
    // and after each new model.
    if ((dirtyFlags & 0x3L) != 0L) {
      // With a null model, null is passed as the URL rather than throwing.
      ImageBindingAdapter.loadGiftCircleImage(closeIcon, 主调用对象!=null?主调用对象.propIconUrl:null);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    if (38 == variableId) {
        // The cast throws ClassCastException for a non-VoiceMessage value; null passes through.
        bindItem((VoiceMessage) variable);
        return true;
    }
    return false;
  }

  @Override
  public final void bindItem(VoiceMessage 主调用对象) {
    this.model = 主调用对象;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }
}
