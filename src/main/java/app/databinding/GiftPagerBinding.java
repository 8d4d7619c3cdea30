/*
 * Binding for a gift pager layout built from a root view. mapBindings fills a three-slot array
 * with the root, a view pager and an indicator, and the last two go to the base class. The
 * constructor clears the root's tag, attaches the binding with setRootTag and ends with
 * invalidateAll(). executeBindings() only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public final class GiftPagerBinding extends GiftPagerBindingBase  {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        VIEW_IDS.put(R.id.view_pager, 1);
            VIEW_IDS.put(R.id.indicator, 2);
  }

  /**
   * Starts at -1 so the binding reads as pending from creation. The constructor's invalidateAll()
   * then replaces it with 0x1.
   */
  public long dirtyFlags = -1L;

  private GiftPagerBinding(View view, Object[] bindings) {
    // The slot order differs from the parameter order: the indicator at slot 2 is passed before
    // the pager at slot 1.
    super(null, view, (ViewPagerIndicator) bindings[2], (RtlViewPager) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public GiftPagerBinding(View view) {
    this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 3, null, VIEW_IDS));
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
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
}
