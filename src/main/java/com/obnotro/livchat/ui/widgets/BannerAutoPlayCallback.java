/*
 * Moves a BannerLayout's pager forward one page each time the auto-play message arrives, then
 * queues the next message. Playback continues while the pager exists and isAutoPlay stays true.
 */
package com.obnotro.livchat.ui.widgets;

import android.os.Handler;
import android.os.Message;

public class BannerAutoPlayCallback implements Handler.Callback {
    
    private final BannerLayout banner;
    
    public BannerAutoPlayCallback(BannerLayout banner) {
        this.banner = banner;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == banner.WHAT_AUTO_PLAY) {
            // With no pager, or with auto-play off, no new message is posted and the loop stops
            // until something posts it again.
            if (banner.pager != null && banner.isAutoPlay) {
                banner.pager.setCurrentItem(banner.pager.getCurrentItem() + 1, true);
                banner.handler.sendEmptyMessageDelayed(banner.WHAT_AUTO_PLAY, banner.autoPlayDuration);
            }
        }
        // Returning false lets the Handler still pass the message to its own handleMessage.
        return false;
    }
}
