package com.obnotro.livchat.ui.widgets;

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
        // Home is started first. The source that gets logged follows isILike. The hosting activity
        // is then finished, but only if it is still alive.
        HomeActivity.startWithTabs(v.getContext(), 0,0, 0);
        if (likeShipEmptyView.isILike) {
            androidx.activity.i.y("source", "i_like", "event_start_to_search_button_click");
        } else {
            androidx.activity.i.y("source", "like_me", "event_start_to_search_button_click");
        }

        Activity activity = UIHelper.getActivityFromView(likeShipEmptyView);
        if (UIHelper.isActivityAlive(activity)) {
            activity.finish();
        }
    }
}
