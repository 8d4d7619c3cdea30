/*
 * Binds a voice message row. setVariable(38) stores a CountdownMessage and schedules a pass.
 * executeBindings() then shows or hides the divider and writes the formatted audio length. Whether
 * the message is a sent voice message decides the divider: hidden for sent ones, shown for all
 * others. dirtyFlags is shared by setVariable(), invalidateAll() and executeBindings(), and it is
 * only touched under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.recorder.ProgressLinearLayout;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineReplayView;
import com.obnotro.livchat.utility.DateUtils;
import app.chat.message2.CountdownMessage;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class VoicePlayerBinding extends VoiceReplayBinding
{
  /**
   * No pass is requested here, so the views stay untouched until a message is set or
   * invalidateAll() runs.
   */
  public VoicePlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout messageContent, ProgressLinearLayout ll, VoiceLineReplayView vlrvPlayer, View divider, TextView tvDuration)
  {
    super(bindingComponent, root, messageContent, ll, vlrvPlayer, divider, tvDuration);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Any other id returns false. A value of another type fails the cast to CountdownMessage.
    if (38 == variableId)
    {
      // Written before the flag, so the pass that sees bit 0x1 reads this message.
      this.countdownMessage = (CountdownMessage)variable;
      synchronized(this)
      {
        // Bit 0x1 marks a new message and invalidateAll() sets 0x2 for a full rebind; executeBindings() reacts to either one
        // through the 0x3 mask.
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(38);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // This assignment replaces any pending 0x1. Bit 0x2 alone still rebinds the current message.
      dirtyFlags = 2L;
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
    long dirtyFlags = 0;
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      // Copy and clear in one locked step, so a message set during the pass raises its bit again
      // and is not lost.
      this.dirtyFlags = 0;
    }
    final CountdownMessage voicePlayer = this.countdownMessage;

      boolean readVoiceMine = false;
      int dividerViewVISIBLEDividerViewGONE = 0;
      long voicePlayerLength = 0;
      java.lang.String voicePlayerLengthJavaLangObjectNull = null;

    if ((dirtyFlags & 0x3L) != 0)
    {
      // With a null message, readVoiceMine stays false and the length stays 0. The divider is then
      // shown and the duration is formatted from 0.
      if(voicePlayer != null)
      {
        readVoiceMine = voicePlayer.messageType == app.chat.message.MessageType.SentVoice;
        voicePlayerLength = voicePlayer.audioLength;

      }
      if ((dirtyFlags & 0x3L) != 0)
      {
        if(readVoiceMine)
        {
          dirtyFlags |= 0x8L;
        }else
        {
          dirtyFlags |= 0x4L;
        }
      }

      // Example: a message of type SentVoice gives GONE, while a received message, or no message
      // at all, gives VISIBLE.
      dividerViewVISIBLEDividerViewGONE = readVoiceMine?View.GONE:View.VISIBLE;
      // Formatting is left to DateUtils.formatVoiceDuration, which receives audioLength as read.
      voicePlayerLengthJavaLangObjectNull = DateUtils.formatVoiceDuration(voicePlayerLength);

    }

    if ((dirtyFlags & 0x3L) != 0)
    {

        // Both views are updated in the same pass that computed their values.
        this.divider.setVisibility(dividerViewVISIBLEDividerViewGONE);

       TextViewBindingAdapter.setText(this.durationText, voicePlayerLengthJavaLangObjectNull);
    }
  }

  public long dirtyFlags;

  /**
   * Static table giving the message content and player view ids slots 3 and 4, built once at class
   * load.
   */
  public static final SparseIntArray viewIdToLayout = new SparseIntArray();
  static
  {
    viewIdToLayout.put(R.id.messageContent, 3);
    viewIdToLayout.put(R.id.player, 4);
  }

}
