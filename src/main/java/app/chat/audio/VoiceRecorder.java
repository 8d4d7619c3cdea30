/*
 * Owns the MediaRecorder for a voice message along with its countdown timer and a disposable
 * subscription, and stopRecording tears all three down together. On a recorder error it deletes
 * the partial file and hides the chat input container. The target and page fields link it to the
 * UI, and both are used as InputStateController.
 */
package app.chat.audio;

import android.media.MediaRecorder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.chat.content.user.InputStateController;

import app.databinding.ChatActivityBinding;

import java.io.File;

import disposables.DisposableUtils;
import io.reactivex.disposables.Disposable;

public final class VoiceRecorder implements MediaRecorder.OnErrorListener {

    public InputListener target;
    public KeyboardListener page;
    public MediaRecorder mediaRecorder;
    public String fileName;

    public Disposable disposable;
    public RecordingCountdownTimer countDownTimer;

    public long startTime;

    public final void stopRecording() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (mediaRecorder != null) {
                // release runs even if stop throws, so the recorder's resources are freed either
                // way.
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (disposable != null) {
                DisposableUtils.dispose(disposable);
            }
        }
    }

    public final void onError(MediaRecorder mr, int what, int extra) {
        // fileName must be set before an error arrives, because it names the file under the app
        // files directory.
        File file = new File(App.instance.getFilesDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
        stopRecording();
        if (page != null) {
            final ViewDataBinding binding = ((InputStateController) page).fragment.binding;
            if (binding != null) {
                ((ChatActivityBinding) binding).inputContainer.setVisibility(View.GONE);
            }
        }
    }

    public VoiceRecorder() {
    }
}
