/*
 * Holds a gift image and a count text for a layout with no variables. invalidateAll() and
 * executeBindings() only move dirtyFlags between 1 and 0, and every access happens under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binding with no variables: executeBindings() only clears the flag, so the gift image and count are set by the
 * owner.
 */
public final class GiftCountBinding extends IconTextBinding2
{
  /**
   * The constructor does not call invalidateAll(), so dirtyFlags starts at 0 and
   * hasPendingBindings() reports false until invalidateAll() is called.
   */
  public GiftCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivGift, TextView tvCount)
  {
    super(bindingComponent, root, ivGift, tvCount);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Accepts any id without storing the value, because there is nothing to bind.
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // 1 is the only bit this binding uses; any nonzero value means a pass is pending.
      dirtyFlags = 1L;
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
    synchronized (this)
    {
      dirtyFlags = 0;
    }
  }

  /**
   * Read and written only inside synchronized blocks on this object.
   */
  public long dirtyFlags;

  /**
   * Static table giving the image slot 1 and the count slot 2, built once at class load.
   */
  public static final SparseIntArray viewIdToLayout = new SparseIntArray();
  static
  {
    viewIdToLayout.put(R.id.iv_gift, 1);
    viewIdToLayout.put(R.id.tv_count, 2);
  }

}
