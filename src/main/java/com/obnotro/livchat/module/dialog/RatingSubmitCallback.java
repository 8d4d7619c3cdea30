/*
 * Receives the result of a rating submission and logs it to analytics, on success or failure, with
 * the rating stored on the DialogHolder behind the listener and the greeter's id.
 */
package com.obnotro.livchat.module.dialog;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

import app.analytics2.AnalyticsEvents;
import app.animation.listeners.TaggedAnimatorListener;

public final class RatingSubmitCallback implements ApiCallback {
    public final TaggedAnimatorListener holder;
    public final String greeterJid;

    public RatingSubmitCallback(TaggedAnimatorListener holder, String greeterJid) {
        this.holder = holder;
        this.greeterJid = greeterJid;
    }

    @Override
    public final void onSuccess(Object response) {
        Objects.toString((VCProto.RatingResponse) response);
        // The stored rating is logged one higher, so a stored 4 is reported as 5; holder.target
        // must be a DialogHolder, or the cast fails.
        AnalyticsEvents.logRatingDialogResult(((DialogHolder) holder.target).rating + 1, true, greeterJid, "");
    }

    @Override
    public final void onFail(String reason) {
        AnalyticsEvents.logRatingDialogResult(((DialogHolder) holder.target).rating + 1, false, greeterJid, reason);
    }
}
