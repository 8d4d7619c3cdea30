/*
 * Turns the recorder's peak amplitude into a decibel figure in apply, and pushes that figure to
 * the chat screen's recorder view in accept, acting as both map function and subscriber in a
 * reactive stream.
 */
package app.chat.audio;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.content.user.InputStateController;

import app.databinding.ChatActivityBinding;

public final class AmplitudeSampler implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {

    public final VoiceRecorder recorder;

    public AmplitudeSampler(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void accept(Object total) {
        Double db = (Double) total;
        final InputListener inputStateController = recorder.target;
        if (inputStateController != null) {
            double value = db;
            final ViewDataBinding binding = ((InputStateController) inputStateController).fragment.binding;
            if (binding != null) {
                ((ChatActivityBinding) binding).recorderView.onAmplitudeUpdate(value);
            }
        }
    }

    /**
     * The input value is ignored; each call samples getMaxAmplitude, which reports the peak since
     * its previous call.
     */
    @Override
    public Object apply(Object boxedUselessLong) {
        if (recorder.mediaRecorder == null) return 0D;
        double ratio = (double) recorder.mediaRecorder.getMaxAmplitude() / 100D;
        double db = 0;
        // For example, a peak of 10000 gives ratio 100 and 20·log10(100) = 40; any ratio up to 1
        // stays 0.
        if (ratio > 1)
            db = 20 * Math.log10(ratio);
        return db;
    }
}
