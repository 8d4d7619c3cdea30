package com.obnotro.livchat.module.notify;

import android.app.Activity;
import android.os.Bundle;

import com.obnotro.livchat.module.fcm.NotifyActionReceiver;

/**
 * Invisible trampoline for notification taps from Android 12 on, where a receiver may no longer
 * start an activity: it hands its intent to NotifyActionReceiver and closes.
 */
public class NotifyTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotifyActionReceiver().onReceive(this, getIntent());
        finish();
        overridePendingTransition(0, 0);
    }
}
