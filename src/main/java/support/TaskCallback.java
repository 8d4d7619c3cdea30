package support;

import android.app.Activity;

import app.gift.GiftData;

import popup.ActivityEntryPopup;

import ui.activity.ComponentRegistry;
import ui.activity.LoadCallback;

/**
 * Waits for the activity dialog's title image (LoadCallback.load of the entry config's
 * dialogTitleUrl), then shows the activity popup with the manager message's text. Kind 24 is the
 * manager message with action "a5" (MultiTypeHandler kind 9); the flag only tells the constructor
 * apart and carries nothing. A failed image load shows nothing.
 */
public final class TaskCallback implements LoadCallback {
    public final ComponentRegistry registry;
    public final Activity activity;
    public final String text;
    public final int kind;

    public TaskCallback(ComponentRegistry registry, Activity activity, String text, int kind, boolean unused) {
        this.registry = registry;
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onData(GiftData data) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new ActivityEntryPopup(registry).show(activity, text);
    }

    @Override
    public void onError(Throwable t) {
    }
}
