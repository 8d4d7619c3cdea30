/*
 * Enforces a 60-second recording limit. Each second it shows the elapsed seconds on the recorder
 * view; at the end it shows the full 60 and tells the footer and recorder view that time ran out.
 * It reaches the UI through the recorder's target cast to InputStateController, and skips UI work
 * when the target or binding is null.
 */
package app.chat.audio;

import android.os.CountDownTimer;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.content.user.InputStateController;

import app.databinding.ChatActivityBinding;
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;

import java.util.concurrent.TimeUnit;

public final class RecordingCountdownTimer extends CountDownTimer {

    public final VoiceRecorder recorder;

    public RecordingCountdownTimer(VoiceRecorder recorder) {
        super(60000L, 1000);
        this.recorder = recorder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: with 42500 ms left this gives 42, so 60 - 42 = 18 seconds is
        // shown.
        int timeRemaining = (int) (millisUntilFinished / 1000);
        final InputListener inputStateController = recorder.target;
        if (inputStateController != null) {
            final ViewDataBinding binding = ((InputStateController) inputStateController).fragment.binding;
            if (binding != null) {
                // 已录制的秒数
                ((ChatActivityBinding) binding).recorderView.onProgress(TimeUnit.MILLISECONDS.toSeconds(60000L) - (long) timeRemaining);
            }
        }
    }

    @Override
    public void onFinish() {
        final InputListener inputStateController = recorder.target;
        if (inputStateController != null) {
            final ViewDataBinding binding = ((InputStateController) inputStateController).fragment.binding;
            if (binding != null) {
                ((ChatActivityBinding) binding).recorderView.onProgress(TimeUnit.MILLISECONDS.toSeconds(60000L));
            }
            // Re-reads recorder.target, already known to be non-null here, to reach its fragment.
            final MessageUserFragment fragment = ((InputStateController) recorder.target).fragment;
            if (fragment.binding != null) {
                fragment.binding.footer.onTimeOut();
                fragment.binding.recorderView.onTimeOut();
            }
        }
    }
}
