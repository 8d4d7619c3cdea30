/*
 * Builds the single shared RatingState when the class is first loaded, reading from preferences
 * whether a rating was already shown and taking the swipe threshold from the account's main info.
 */
package com.obnotro.livchat.module.dialog;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;

public abstract class RatingConfig {
    public static final RatingState RATING;

    static {
        RatingState model = new RatingState();
        model.dialogShown = false;
        model.rateShown = ConfigurationPreferences.getInstance().readBoolean("rate_showed");

        VCProto.MainInfoResponse response = AccountManager.getInstance().getMainInfoCopy();
        if (response != null) {
            VCProto.RatingInfo info = response.ratingInfo;
            // With no main info, no rating info or a non-positive count, threshold stays 0, and
            // RatingState then never prompts.
            if (info != null && info.swipeLeftCount > 0) {
                model.threshold = info.swipeLeftCount;
            }
        }

        model.count = 0;
        RATING = model;
    }
}
