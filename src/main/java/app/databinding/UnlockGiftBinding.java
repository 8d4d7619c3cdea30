/*
 * Binds a gift-unlock card: the cancel and action frames, gift image, unlock and coin texts and
 * the gift row all go to the superclass, and no data is written to them. dirtyFlags only records
 * whether invalidateAll has run since executeBindings last cleared it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class UnlockGiftBinding extends CardBinding2 {
  /**
   * Slot order follows the layout ids, from tv_unlock at 1 to fl_btn at 6; the constructor does
   * not read this table.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.tv_unlock, 1);
    viewIds.put(R.id.view_gift, 2);
    viewIds.put(R.id.iv_gift, 3);
    viewIds.put(R.id.tv_coins, 4);
    viewIds.put(R.id.fl_cancel, 5);
    viewIds.put(R.id.fl_btn, 6);
  }

  /**
   * Starts at 0, so hasPendingBindings returns false until invalidateAll sets it to 1.
   */
  public long dirtyFlags;

  public UnlockGiftBinding(DataBindingComponent bindingComponent, View root, FrameLayout cancel,
      FrameLayout button, ImageView giftImage, TextView unlockText, TextView coinsText,
      LinearLayout giftView) {
    super(bindingComponent, root, cancel, button, giftImage, unlockText, coinsText, giftView);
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
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Returns false for every change, because no observable is registered here.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any id is reported as set, while nothing is kept.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
