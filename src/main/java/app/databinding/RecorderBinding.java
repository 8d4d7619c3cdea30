/*
 * Concrete RecordWaveBinding for a recorder layout with a RecordWaveView and a cancel image. It
 * passes five views to the superclass and tracks a single dirty flag: invalidateAll() sets 0x1 and
 * executeBindings() resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.recorder.RecordWaveView;

/**
 * No variables: setVariable accepts every id and executeBindings() only clears flags.
 */
public final class RecorderBinding extends RecordWaveBinding {
  /**
   * Maps four layout ids to binding slots 1 through 4.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at 0 because the constructor never sets it; hasPendingBindings() is false until
   * invalidateAll().
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recorder, 1);
    sViewsWithIds.put(R.id.iv_recorder, 2);
    sViewsWithIds.put(R.id.record_cancel, 3);
    sViewsWithIds.put(R.id.iv_cancel, 4);
  }

  public RecorderBinding(DataBindingComponent bindingComponent, View root,
      ImageView recordCancelImage,
      RecordWaveView recordImage,
      CardView recorderCard,
      ConstraintLayout recorderContainer,
      CardView recorderRecordCard) {
    // Views go up in the order received: cancel image, wave view, a card, the container, then the
    // second card.
    super(bindingComponent, root, recordCancelImage, recordImage, recorderCard, recorderContainer, recorderRecordCard);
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
    // No observable fields are tracked, so field changes never schedule a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
