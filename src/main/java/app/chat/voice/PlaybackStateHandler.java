/*
 * Reacts to audio playback and animation events by updating whatever object is held in state. For
 * a sent voice message, VoiceSendClickListener passes itself in as state. The start event then
 * turns on the replay animation and starts SendVoiceItem's progress ticker. The finish and error
 * events clear the message's playing flag, stop the animation, end the ticker and set the bar back
 * to 0. The animation end instead hides the DispatchingCallback's image view and asks
 * AccountManager for an account update.
 */
package app.chat.voice;

import android.view.View;
import android.widget.ImageView;

import app.account.AccountManager;
import app.chat.audio.PlaybackCallback;
import app.databinding.VoiceMessageBinding;
import app.billing.channel.DispatchingCallback;
import disposables.DisposableUtils;
import app.lifecycle2.AnimationListener;
import io.reactivex.disposables.Disposable;
import app.adapter.ChatViewHolder;

/**
 * What state must hold depends on the callback. onEnd needs a DispatchingCallback whose target
 * is an ImageView. The playback callbacks need a VoiceSendClickListener. Anything else throws
 * ClassCastException.
 */
public final class PlaybackStateHandler implements PlaybackCallback, AnimationListener {

    /**
     * Must be assigned before any callback runs; with the no-arg constructor it stays null, and
     * the first field read through it throws NullPointerException.
     */
    public Object state;

    public PlaybackStateHandler() {
    }

    public PlaybackStateHandler(Object state) {
        this.state = state;
    }

    /** The effect's view was shown by its DialogCallback before it started; nothing more to do. */
    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        // The cast succeeds only when this handler was built around a DispatchingCallback.
        DispatchingCallback callback = (DispatchingCallback) state;
        ImageView logoView = (ImageView) callback.target;
        // GONE also removes the image from layout, not just from sight.
        logoView.setVisibility(View.GONE);
        AccountManager.getInstance().requestAccountUpdate(null);
    }

    @Override
    public void onPlayFinished() {
        // The flag is cleared first so a later bindSendVoice on this row shows the stopped
        // animation instead of restarting the ticker.
        VoiceSendClickListener listener = (VoiceSendClickListener) state;
        listener.message.playing = false;
        ChatViewHolder holder = listener.holder;
        VoiceMessageBinding viewHolder = (VoiceMessageBinding) holder.binding;
        viewHolder.replayView.stopPlay();
        Disposable timer = holder.timer;
        // The timer is null when no ticker was ever started for this holder.
        if (timer != null) {
            DisposableUtils.dispose(timer);
        }
        // Without this reset the bar would keep showing the last polled percent.
        viewHolder.progressLayout.setProgress(0);
    }

    @Override
    public void onPlayStarted() {
        VoiceSendClickListener listener = (VoiceSendClickListener) state;
        ChatViewHolder holder = listener.holder;
        VoiceMessageBinding viewHolder = (VoiceMessageBinding) holder.binding;
        viewHolder.replayView.startPlay();
        // startProgressTimer ends any earlier ticker before starting a new 500 ms poll, so
        // repeated starts leave one ticker per holder.
        listener.adapter.startProgressTimer(holder);
    }

    @Override
    public void onPlayError() {
        // Does the same steps as onPlayFinished, so a clip that fails leaves its bubble in the
        // same stopped state as one that ended.
        VoiceSendClickListener listener = (VoiceSendClickListener) state;
        listener.message.playing = false;
        ChatViewHolder holder = listener.holder;
        VoiceMessageBinding binding = (VoiceMessageBinding) holder.binding;
        binding.replayView.stopPlay();
        Disposable timer = holder.timer;
        if (timer != null) {
            DisposableUtils.dispose(timer);
        }
        binding.progressLayout.setProgress(0);
    }
}
