/*
 * Handler callback for a call screen that keeps its context, animator, handler, anchor info, timer
 * and header binding in shared public fields.
 */
package app.call.timer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.MatchHeadBinding;

public final class CallUiHandler implements android.os.Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                return false;

            // Message 2 reveals the icon view
            case 2: // '\002'
                callView.iconView.setVisibility(0);
                break;
        }
        // Both paths return false, so the message is never marked handled and the Handler's own
        // handleMessage still runs after this.
        return false;
    }

    public Context context;
    public ValueAnimator animator;
    public android.os.Handler handler;
    public VCProto.AnchorInfo anchorInfo;
    public CallTimer timer;
    public MatchHeadBinding callView;
}
