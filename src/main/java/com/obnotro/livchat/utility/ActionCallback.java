/*
 * One callback object serves as an RxJava Consumer and Function, an ExoPlayer ListenerSet event
 * and an AndroidX window-insets listener, and its only state is the actionId chosen at
 * construction. As a Function it refreshes the word filter from the account's current main-info
 * snapshot and emits an empty string. As a Consumer it casts the value to String and reads
 * WordFilterUtils.busy. As an event, every branch only touches the listener. As an insets listener
 * it hands off to UIHelper.
 */
package com.obnotro.livchat.utility;

import android.view.View;

import app.account.AccountManager;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class ActionCallback implements OnApplyWindowInsetsListener, io.reactivex.functions.Consumer, io.reactivex.functions.Function, com.google.android.exoplayer2.util.ListenerSet.Event {
    /**
     * Every constructor sets this, and only invoke reads it, to pick a switch branch; it never
     * changes after construction.
     */
    public final int actionId;

    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a String; a
        // null value passes the cast.
        String str = (String) obj;
        AtomicBoolean atomicBoolean = WordFilterUtils.busy;
    }

    public ActionCallback(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        // This works on a copy of the main info, so the filter calls below read a snapshot; when
        // no main info exists yet the filter is left as it is and the result is still the empty
        // string.
        com.obnotro.livchat.protocol.nano.VCProto.MainInfoResponse mainInfoResponse = AccountManager.getInstance().getMainInfoCopy();
        if (mainInfoResponse != null) {
            WordFilterUtils.applyWordFilter(mainInfoResponse.sensitiveInfo);
            WordFilterUtils.prefetchWordFilter(mainInfoResponse.sensitiveInfo);
        }
        // The same empty string comes back whatever the input and whether or not the filter ran,
        // so downstream operators receive no data from this step.
        return "";
    }

    @Override
    public void invoke(Object listener) {
        // Each case, including default, does the same thing: it dereferences the listener and
        // returns, so a null listener throws NullPointerException and a non-null one is left
        // untouched whatever actionId is.
        switch (this.actionId) {
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            case 6:
                listener.getClass();
                return;
            case 7:
                listener.getClass();
                return;
            case 8:
                listener.getClass();
                return;
            case 9:
                listener.getClass();
                return;
            case 10:
                listener.getClass();
                return;
            case 11:
                listener.getClass();
                return;
            case 12:
                listener.getClass();
                return;
            case 13:
                listener.getClass();
                return;
            case 14:
                listener.getClass();
                return;
            case 15:
                listener.getClass();
                return;
            case 16:
                listener.getClass();
                return;
            case 17:
                listener.getClass();
                return;
            case 18:
                listener.getClass();
                return;
            case 19:
                listener.getClass();
                return;
            case 20:
                listener.getClass();
                return;
            case 21:
                listener.getClass();
                return;
            case 22:
                listener.getClass();
                return;
            case 23:
                listener.getClass();
                return;
            case 24:
                listener.getClass();
                return;
            case 25:
                listener.getClass();
                return;
            case 26:
                listener.getClass();
                return;
            case 27:
                listener.getClass();
                return;
            case 28:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    /**
     * Only actionId is kept; source and payload are not stored, so instances built with the same
     * id behave the same.
     */
    public ActionCallback(Object source, Object payload, int actionId) {
        this.actionId = actionId;
    }

    /**
     * The string and both times are not stored either; only actionId affects behavior.
     */
    public ActionCallback(Object source, String str, long startTime, long endTime, int actionId) {
        this.actionId = actionId;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The view and insets go unchanged to UIHelper.applyWindowInsets, and its return value is
        // what the framework receives.
        return UIHelper.applyWindowInsets(view, insets);
    }
}
