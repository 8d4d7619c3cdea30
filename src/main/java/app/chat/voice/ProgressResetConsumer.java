/*
 * Error handler for the voice progress tickers: whatever Throwable arrives, it sets the holder's
 * progress bar back to 0. kind picks the binding type. 0 is a received bubble, whose
 * VoiceReplayBinding is cast without a null check. Any other value is a sent bubble, whose
 * VoiceMessageBinding is skipped when the binding is null.
 */
package app.chat.voice;

import androidx.databinding.ViewDataBinding;

import app.databinding.VoiceMessageBinding;
import app.databinding.VoiceReplayBinding;
import app.functional.JsonConsumer;
import app.adapter.ChatViewHolder;

public final class ProgressResetConsumer implements JsonConsumer {

    public final int kind;
    public final ChatViewHolder holder;

    public ProgressResetConsumer(ChatViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void accept(Object obj) {
        Throwable t = (Throwable) obj;
        switch (kind) {
            case 0:
                VoiceReplayBinding viewHolder = (VoiceReplayBinding) holder.binding;
                viewHolder.progressLayout.setProgress(0);
                break;
            default:
                ViewDataBinding binding = holder.binding;
                if (binding == null) return;
                VoiceMessageBinding voiceViewHolder = (VoiceMessageBinding) binding;
                voiceViewHolder.progressLayout.setProgress(0);
                break;
        }
    }
}
