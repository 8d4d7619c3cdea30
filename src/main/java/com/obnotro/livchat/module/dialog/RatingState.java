/*
 * Counts events toward a rating prompt and shows it once. After threshold calls, the DialogHolder
 * fragment is shown and a preference flag, read back by RatingConfig, stops it from showing again
 * even after a restart.
 */
package com.obnotro.livchat.module.dialog;

import com.obnotro.livchat.base.VideoChatActivity;

import app.jalrito.SwipeDismissListener;
import app.config.ConfigurationPreferences;

public final class RatingState {
    public boolean dialogShown;
    public boolean rateShown;
    public int count;
    public int threshold;
    public SwipeDismissListener listener;

    public final void recordAndMaybeShow(VideoChatActivity activity, SwipeDismissListener listener) {
        this.listener = listener;

        // Example: with threshold 5, the fifth call shows the dialog, and later calls do nothing
        // because rateShown is now set. The listener is stored on every call, counted or not.
        if (!rateShown && threshold > 0) {
            ++count;
            if (count >= threshold) {
                rateShown = true;
                ConfigurationPreferences.getInstance().setBoolean("rate_showed", true);
                dialogShown = true;
                DialogHolder fragment = new DialogHolder();
                fragment.show(activity.getSupportFragmentManager(), "RatingFragment");
            }
        }
    }
}
