/*
 * Binds the match call screen by mapping its inflated view tree into slots and passing the typed
 * views to the parent; there are no data variables. The public constructor calls mapBindings to
 * fill an 11-slot array from sViewsWithIds. The private constructor casts each slot to its view
 * type, tags the root and then invalidates. After that, a single dirty bit is set by
 * invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.match.MatchPageHeadView;
import com.obnotro.livchat.ui.widgets.MatchProgress;

public final class MatchCallBinding extends MatchHeadBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * All bits start set, so the binding counts as pending until the constructor's invalidateAll() call narrows
   * this to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sViewsWithIds.put(R.id.match_page_view, 1);
    sViewsWithIds.put(R.id.guide_bottom, 2);
    sViewsWithIds.put(R.id.group_call, 3);
    sViewsWithIds.put(R.id.call_reject, 4);
    sViewsWithIds.put(R.id.call_accept, 5);
    sViewsWithIds.put(R.id.call_detail, 6);
    sViewsWithIds.put(R.id.group_connect, 7);
    sViewsWithIds.put(R.id.view_connecting, 8);
    sViewsWithIds.put(R.id.progress, 9);
    sViewsWithIds.put(R.id.call_cancel, 10);
  }

  public MatchCallBinding(View root) {
    // Eleven slots: the root at 0 plus ids 1 to 10 from sViewsWithIds. No component and no
    // included layouts are passed.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
  }
  private MatchCallBinding(View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example, call_accept
    // maps to slot 5, so bindings[5] is the LottieAnimationView passed first.
    super(null, root
        , (LottieAnimationView) bindings[5]
        , (ImageView) bindings[10]
        , (TextView) bindings[6]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[7]
        , (MatchPageHeadView) bindings[1]
        , (MatchProgress) bindings[9]
        , (TextView) bindings[8]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so the binding can be found from that view later.
    setRootTag(root);
    // Runs last, after the parent fields are set and setRootTag(root), replacing the all-ones initial value
    // with 0x1.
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
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
