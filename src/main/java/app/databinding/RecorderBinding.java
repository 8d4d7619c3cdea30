package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.recorder.RecordWaveView;

/**
 * No variables: a0 accepts every id and b() only clears flags.
 */
public final class RecorderBinding extends RecordWaveBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    // Maps recorder view ids to slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recorder, 1);
    sViewsWithIds.put(R.id.iv_recorder, 2);
    sViewsWithIds.put(R.id.record_cancel, 3);
    sViewsWithIds.put(R.id.iv_cancel, 4);
  }

  public RecorderBinding(d_2 bindingComponent, View root,
      ImageView recordCancelImage,
      RecordWaveView recordImage,
      CardView recorderCard,
      ConstraintLayout recorderContainer,
      CardView recorderRecordCard) {
    // Arguments pass through to RecordWaveBinding in the same order.
    super(bindingComponent, root, recordCancelImage, recordImage, recorderCard, recorderContainer, recorderRecordCard);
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
   * Every id reports success though nothing is stored, so a mistyped variable id goes unnoticed.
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
