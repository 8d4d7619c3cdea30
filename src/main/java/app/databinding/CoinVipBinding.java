/*
 * Binds a layout made of a title bar, coin texts, a container and a support view that declares no
 * variables. The public constructor maps the inflated view tree into nine slots, hands them to the
 * base binding, records the binding on the root and forces one initial pass. Later passes only
 * clear dirtyFlags, so the owner fills every view itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;

public final class CoinVipBinding extends SupportBinding
{
  public CoinVipBinding(View root)
  {
    // mapBindings walks the tree under root and returns 9 entries, placing each view whose id is
    // in sViewsWithIds at that id's index. Slot 0 holds the root frame.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
  }

  // Hands the mapped views to the base binding.
  private CoinVipBinding(View root, Object[] views)
  {
    super(null, root, (ImageView) views[2],
      (TextView) views[4],
      (TextView) views[6],
      (ImageView) views[3],
      (FrameLayout) views[7],
      (ShowSupportView) views[8],
      (TextView) views[5],
      (ConstraintLayout) views[1]);

    ((FrameLayout) views[0]).setTag(null);


    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    // No observables are tracked, so only invalidateAll() requests a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Every id is reported as handled and the value is dropped, because there is no variable to
    // store.
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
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
      // There are no bound expressions, so a pass only marks the binding clean.
      dirtyFlags = 0;
    }
  }

  /**
   * invalidateAll() replaces this -1 with 1 at the end of the constructor.
   */
  public long dirtyFlags = -1L;

  /**
   * Maps view ids to the slot indices read by mapBindings(). Indices 1 to 8 must match the casts
   * in the private constructor, or a ClassCastException follows.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.coin_vip, 3);
    sViewsWithIds.put(R.id.coin_number, 4);
    sViewsWithIds.put(R.id.reward_coin, 5);
    sViewsWithIds.put(R.id.coin_price, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.layout_support, 8);
  }

}
