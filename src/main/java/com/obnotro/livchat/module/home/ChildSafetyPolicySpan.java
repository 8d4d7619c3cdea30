/*
 * Marks the child safety phrase in the terms dialog text as a link: it draws the phrase underlined
 * in a fixed color and, on a tap, logs an analytics event and opens the URL held in the child
 * safety policy string resource.
 */
package com.obnotro.livchat.module.home;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

public final class ChildSafetyPolicySpan extends ClickableSpan {

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#B93EFF"));
        ds.setUnderlineText(true);
    }


    @Override
    public void onClick(View widget) {
        AnalyticsEvents.logSourceEvent("event_child_safety_click", "terms_of_service_dialog");
        UIHelper.openUrl(widget.getContext(), widget.getResources().getString(R.string.child_safety_policy_url));
    }
}
