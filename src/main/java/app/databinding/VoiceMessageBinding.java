/*
 * Abstract binding for a voice message row. It holds a frame, a progress layout, a replay view, a
 * send-state view and a duration text, plus a viewModel field. The views are final and set once by
 * the constructor. viewModel is a plain mutable field that the constructor never sets, so it is
 * null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.ui.widgets.recorder.ProgressLinearLayout;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineReplayView;

import app.chat.message2.CountdownMessage;

public abstract class VoiceMessageBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ProgressLinearLayout progressLayout;
    public final VoiceLineReplayView replayView;
    public final SendStateView sendState;
    public final TextView durationText;

    public CountdownMessage viewModel;


    public VoiceMessageBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout, ProgressLinearLayout progressLayout, VoiceLineReplayView replayView, SendStateView sendState, TextView durationText) {
        // Registers zero observed local fields, so changes to viewModel trigger no rebind here.
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.progressLayout = progressLayout;
        this.replayView = replayView;
        this.sendState = sendState;
        this.durationText = durationText;
    }

}
