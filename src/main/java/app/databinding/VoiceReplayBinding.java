/*
 * Abstract binding for a voice replay layout that stores a container frame, a
 * ProgressLinearLayout, a VoiceLineReplayView, a divider and a duration text from a subclass
 * constructor. The countdownMessage field holds a CountdownMessage, but no setter is declared here
 * and no fields are observed, so changes to it are not tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chat.message2.CountdownMessage;

import com.obnotro.livchat.ui.widgets.recorder.ProgressLinearLayout;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineReplayView;

public abstract class VoiceReplayBinding extends androidx.databinding.ViewDataBinding {

    public CountdownMessage countdownMessage;

    public final FrameLayout container;
    public final ProgressLinearLayout progressLayout;
    public final VoiceLineReplayView replayView;
    public final View divider;
    public final TextView durationText;

    public VoiceReplayBinding(androidx.databinding.DataBindingComponent bind, View root, FrameLayout container,
                              ProgressLinearLayout progressLayout, VoiceLineReplayView replayView,
                              View divider, TextView durationText) {
        // No local observable fields are registered, so no change inside a CountdownMessage marks
        // this binding dirty.
        super(bind, root, 0);
        this.container = container;
        this.progressLayout = progressLayout;
        this.replayView = replayView;
        this.divider = divider;
        this.durationText = durationText;
    }

}
