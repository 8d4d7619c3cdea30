/*
 * Opens the home screen from the search button of a LikeShipEmptyView. It then logs which list the
 * tap came from and closes the current activity.
 */
package com.obnotro.livchat.ui.widgets;

import app.analytics2.AnalyticsEvents;

import android.app.Activity;
import android.view.View;

import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.utility.UIHelper;

public class LikeShipSearchClickListener implements View.OnClickListener {
    private final LikeShipEmptyView likeShipEmptyView;
    public LikeShipSearchClickListener(LikeShipEmptyView likeShipEmptyView) {
        this.likeShipEmptyView = likeShipEmptyView;
    }

    @Override
    public void onClick(View v) {
        // Home is started with all three tab arguments set to 0, before the current activity is
        // finished.
        HomeActivity.startWithTabs(v.getContext(), 0,0, 0);
        if (likeShipEmptyView.isILike) {
            AnalyticsEvents.sendEvent("event_start_to_search_button_click", AnalyticsEvents.params("source", "i_like"));
        } else {
            AnalyticsEvents.sendEvent("event_start_to_search_button_click", AnalyticsEvents.params("source", "like_me"));
        }

        // The activity is finished only if it is still alive.
        Activity activity = UIHelper.getActivityFromView(likeShipEmptyView);
        if (UIHelper.isActivityAlive(activity)) {
            activity.finish();
        }
    }
}
