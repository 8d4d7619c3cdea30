/*
 * Binds a video call screen's content frame, video text and receiver row, which the constructor
 * hands over, and writes no data to them. invalidateAll raises dirtyFlags and asks for a rebind;
 * executeBindings clears it and does nothing more.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class VideoCallBinding2 extends FrameTitleFooterBinding {
  /**
   * Three slots, 1 to 3, keyed by the content, video and receiver view ids.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.video_call_content, 1);
    viewIds.put(R.id.video, 2);
    viewIds.put(R.id.receiver_text, 3);
  }

  /**
   * Starts at 0, so hasPendingBindings reports no pending work until invalidateAll sets it to 1.
   */
  public long dirtyFlags;

  public VideoCallBinding2(DataBindingComponent bindingComponent, View root, FrameLayout videoCallContent,
      TextView video, LinearLayout receiverText) {
    super(bindingComponent, root, videoCallContent, video, receiverText);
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
      // Set under the lock so that hasPendingBindings on another thread sees either 0 or 1 and
      // never a partly written long.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
