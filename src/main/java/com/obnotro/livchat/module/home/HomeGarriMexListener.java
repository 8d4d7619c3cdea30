/*
 * Reacts to an async event by marking the home activity as opened from a notification and
 * reprocessing its notification extras; the event string and the acknowledgment are not used.
 */
package com.obnotro.livchat.module.home;

import net.garrimex.event.Acknowledgment;
import net.garrimex.event.AsyncEventListener;

public final class HomeGarriMexListener implements AsyncEventListener {

    public final HomeActivity activity;


    public HomeGarriMexListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAsyncEventReceived(String s, Acknowledgment acknowledgment) {
        activity.fromNotification = true;
        activity.handleNotificationExtras();
    }
}
