/*
 * Abstract base for a voice recording layout holding a progress bar, a constraint layout container
 * and a VoiceLineView, each as a final field set once in the constructor; zero observable fields
 * are passed to the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.ui.widgets.recorder.VoiceLineView;

public abstract class VoiceRecordBinding extends androidx.databinding.ViewDataBinding {

    public final ProgressBar progressBar;

    public final ConstraintLayout container;

    public final VoiceLineView voiceLine;

    public VoiceRecordBinding(androidx.databinding.DataBindingComponent bc, View root, ProgressBar progressBar,
            ConstraintLayout container, VoiceLineView voiceLine) {
        super(bc, root, 0);
        this.progressBar = progressBar;
        this.container = container;
        this.voiceLine = voiceLine;
    }
}
