/*
 * Delayed tasks for a BaseRingFragment's handler, chosen by kind. Kind 0 is the 12-second
 * no-answer timeout that ends the call. Any other kind is the 10-second task after answering that
 * brings back the decline avatar. onDestroy drops both by clearing the handler.
 */
package com.obnotro.livchat.module.live.fragment;

import android.widget.Toast;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.ViewAnimations;

public final class CallTimeoutTask implements Runnable {
    public final int kind;
    public final BaseRingFragment target;

    public CallTimeoutTask(BaseRingFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        BaseRingFragment target = this.target;
        switch (this.kind) {
            case 0: { // nobody answered in time
                if (target.getActivity() != null) {
                    // Duration 0 is Toast.LENGTH_SHORT. The toast needs an activity, but
                    // finishCall below runs either way.
                    Toast.makeText(target.getActivity(), R.string.video_chat_caller_cancel, 0).show();
                }
                if (target.callFragment != null) {
                    target.callFragment.eventParams.put("error_reason", target.timeoutReason);
                }
                target.finishCall(5, "timeout");
                return;
            }
            default: { // show the decline button again
                if (target.binding != null) {
                    // The binding check keeps a task that fires after the view is gone from
                    // touching it.
                    ViewAnimations.animateImageVisibility(target.binding.avatarImage, 0);
                }
                return;
            }
        }
    }
}
