/*
 * Rx subscribe action that releases a WebRTC SurfaceViewRenderer when the observable is
 * subscribed. The release therefore runs on whichever scheduler the subscription uses. Both type
 * branches do the same thing and skip a null renderer.
 */
package com.obnotro.livchat.module.live;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.webrtc.SurfaceViewRenderer;

public final class RendererReleaser implements ObservableOnSubscribe {
    public final int type;

    public RendererReleaser(SurfaceViewRenderer renderer, int type) {
        this.type = type;
        this.renderer = renderer;
    }

    public final SurfaceViewRenderer renderer;

    @Override
    public final void subscribe(ObservableEmitter e) {
        switch (type){
            case 0:
                SurfaceViewRenderer renderer = this.renderer;
                if (renderer != null) {
                    renderer.release();
                }
                return;
            default:
                renderer = this.renderer;
                if (renderer != null) {
                    renderer.release();
                }
                return;
        }

    }
}
