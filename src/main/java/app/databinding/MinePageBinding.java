/*
 * Binds the profile menu page. The inflated tree is mapped into nine slots, the typed views go to
 * the parent, and a single dirty bit marks pending work. There are no variables or observed
 * fields, so executeBindings() only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.MineItemView;

public final class MinePageBinding extends MineMenuBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * All bits start set, until the constructor's invalidateAll() call replaces them with 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sViewsWithIds.put(R.id.top_space, 1);
    sViewsWithIds.put(R.id.info, 2);
    sViewsWithIds.put(R.id.ll_vip, 3);
    sViewsWithIds.put(R.id.ll_gems, 4);
    sViewsWithIds.put(R.id.payment_history, 5);
    sViewsWithIds.put(R.id.settings, 6);
    sViewsWithIds.put(R.id.account_info, 7);
    sViewsWithIds.put(R.id.tv_pay_guide, 8);
  }

  public MinePageBinding(View root) {
    // Nine slots: the root at 0 and ids 1 to 8. For example, tv_pay_guide lands in slot 8 and is
    // the last view passed to the parent.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
  }
  private MinePageBinding(View root, Object[] bindings) {
    // The arguments follow the parent's order, not slot order. account_info, in slot 7, is passed
    // first.
    super(null, root
        , (MineItemView) bindings[7]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[3]
        , (MineItemView) bindings[5]
        , (MineItemView) bindings[6]
        , (Space) bindings[1]
        , (TextView) bindings[8]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view.
    setRootTag(root);
    invalidateAll();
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

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Any id is reported as set, and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    // There is nothing to apply, so clearing the flag is the whole pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
