/*
 * Screen that hosts one like list, picked by the launch_type extra: 0 opens the I-like fragment
 * and any other value opens the like-me fragment. The same value sets the header title and the
 * page name. Opening and closing use matching slide animations, and the system bars are drawn edge
 * to edge with transparent colors.
 */
package com.obnotro.livchat.module.like;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentManager;

import app.databinding.ChatHeaderBinding3;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.utility.UIHelper;

public class LikeShipmentActivity extends VideoChatActivity<ChatHeaderBinding3> {
    public static void startLikeShipment(Context context, int mode) {
        Intent intent = new Intent(context, LikeShipmentActivity.class);
        intent.putExtra("launch_type", mode);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_like_shipment;
    }

    @Override
    public final String getPageName() {
        // The page name follows launchType, which is still 0, giving "iLike", until initViews
        // reads the extra.
        return launchType == 0 ? "iLike" : "likeMe";
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void initViews() {
        UIHelper.applyTopSystemBarInsets(binding.chatHeader);
        UIHelper.applyBottomSystemBarInsetPadding(binding.headerContainer);
        binding.chatHeader.hideAvatar();
        if (getIntent() != null) {
            // A missing extra falls back to 0, the I-like list.
            launchType = getIntent().getIntExtra("launch_type", 0);
        }

        String title = getResources().getString(R.string.likeship_Iliked_title);
        // Only the value 1 switches the title to the liked-me text.
        if (launchType == 1) {
            title = getResources().getString(R.string.likeship_likedme_title);
        }
        binding.chatHeader.setTargetName(title);
        binding.chatHeader.setTitleTextStyle(24, Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        BaseLikeShipFragment f = launchType == 0 ? new ILikeShipFragment() : new LikeMeShipFragment();
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, f, null);
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        // commitAllowingStateLoss keeps the commit from throwing if the activity state was already
        // saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        // Both the status bar and the navigation bar get the same transparent style.
        EdgeToEdge.enable(this, barStyle, barStyle);

    }

    /**
     * Defaults to 0 and is overwritten from the intent in initViews.
     */
    public int launchType = 0;
}
