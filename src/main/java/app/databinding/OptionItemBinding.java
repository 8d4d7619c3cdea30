package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.a_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.R;

/**
 * Declares no variables: every id is reported as set and b() writes no view.
 */
public final class OptionItemBinding extends DualTextBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 come from this table, and slot 0 is the root layout.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_left, 2);
    sViewsWithIds.put(R.id.tv_description, 3);
    sViewsWithIds.put(R.id.iv_right, 4);
  }

  public OptionItemBinding(View root) {
    this(root, m_2.R(root, 5, null, sViewsWithIds));
  }

  private OptionItemBinding(View root, Object[] bindings) {
    super(null, root,
        (TextView) bindings[3],
        (TextView) bindings[2]);
    // The casts still fail at once if the layout puts another view type in slot 1 or 4.
    final ImageView iconImage = (ImageView) bindings[1];
    final ImageView rightImage = (ImageView) bindings[4];
    final ConstraintLayout root_ = (ConstraintLayout) bindings[0];
    root_.setTag(null);
    Z(root);
    O();
  }

  @Override
  public final void O() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    X();
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for every id, so callers never see a variable rejected.
   */
  @Override
  public final boolean a0(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
    default: 
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public final boolean W(a_2 localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void b() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
