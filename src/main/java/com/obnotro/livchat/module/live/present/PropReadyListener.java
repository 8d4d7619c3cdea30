/*
 * Queues a prop once its effect download completes. The finished task's name is looked up in the
 * presenter's propCache. A prop found there with non-empty text is offered to pendingProps, and
 * playback starts only if the queue was empty, as in dispatchMessage. Completed tasks not found in
 * propCache are ignored.
 */
package com.obnotro.livchat.module.live.present;

import android.text.TextUtils;

import com.obnotro.livchat.protocol.nano.VCProto;

import propertyutil.PropUtils;

import download.TaskListener;
import download.TaskWrapper;

public final class PropReadyListener extends TaskListener {
    public final PresentTimerHandler presenter;

    public PropReadyListener(PresentTimerHandler presentTimerHandler) {
        this.presenter = presentTimerHandler;
    }

    @Override
    public final void onCompleted(TaskWrapper event) {
        if (this.presenter.propCache.containsKey(event.taskName)) {
            VCProto.VPBProp prop = (VCProto.VPBProp) this.presenter.propCache.get(event.taskName);
            if ((prop != null && !TextUtils.isEmpty(PropUtils.getPropText(prop)))) {
                boolean isPropQueueEmpty = this.presenter.pendingProps.isEmpty();
                this.presenter.pendingProps.offer(prop);
                this.presenter.playNextProp(isPropQueueEmpty);
            }
        }
    }
}
