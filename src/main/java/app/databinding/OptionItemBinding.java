/*
 * Concrete DualTextBinding for a row with an icon, two texts and a right image. It finds the five
 * views with mapBindings and hands the two text views to the superclass. It keeps only a dirty
 * flag, which invalidateAll() in the constructor sets and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

/**
 * Declares no variables: every id is reported as set and executeBindings() writes no view.
 */
public final class OptionItemBinding extends DualTextBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * The initializer runs after the superclass constructor returns, and the constructor's
   * invalidateAll() then replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_left, 2);
    sViewsWithIds.put(R.id.tv_description, 3);
    sViewsWithIds.put(R.id.iv_right, 4);
  }

  public OptionItemBinding(View root) {
    // sViewsWithIds fills slots 1 to 4; slot 0 is the root ConstraintLayout.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private OptionItemBinding(View root, Object[] bindings) {
    // Slot 3, the description view, goes in as the first text view and slot 2, the left view, as
    // the second.
    super(null, root,
        (TextView) bindings[3],
        (TextView) bindings[2]);
    final ImageView iconImage = (ImageView) bindings[1];
    final ImageView rightImage = (ImageView) bindings[4];
    final ConstraintLayout root_ = (ConstraintLayout) bindings[0];
    root_.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
    default: 
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
