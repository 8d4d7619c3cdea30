/*
 * Handles a notification tap broadcast. It starts the activity intent carried in
 * "EXTRA_REAL_INTENT", adding FLAG_ACTIVITY_NEW_TASK because the start comes from a receiver
 * context with no task. It then logs an upgrade analytics event for notification types 1 and 3.
 */
package com.obnotro.livchat.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics2.AnalyticsEvents;

public class NotificationOnClickReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent realIntent = intent.getParcelableExtra("EXTRA_REAL_INTENT");
        if (realIntent != null) {
            realIntent.toUri(Intent.URI_INTENT_SCHEME);
            realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(realIntent);
        }
        // A missing type defaults to 0, which logs nothing.
        int type = intent.getIntExtra("EXTRA_NOTIFICATION_TYPE", 0);
        switch (type) {
            case 1:
                AnalyticsEvents.logSimpleEvent("event_upgrade_notification_do_upgrade");
                break;
            case 3:
                AnalyticsEvents.logSimpleEvent("event_upgrade_gcm_notification_do_upgrade");
                break;
            default:
        }
    }
}
